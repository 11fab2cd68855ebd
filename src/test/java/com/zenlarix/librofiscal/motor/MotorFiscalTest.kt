/*
 * Checks MotorFiscal's calculations with fixed numbers: the monthly fee, the taxable base, the
 * progressive tax by bracket, the late surcharge by days, and the early and electronic payment
 * discounts.
 */
package com.zenlarix.librofiscal.motor

import com.zenlarix.librofiscal.Pruebas
import com.zenlarix.librofiscal.motor.MotorFiscal.calcularBaseImponible
import com.zenlarix.librofiscal.motor.MotorFiscal.calcularCuotaMensual
import com.zenlarix.librofiscal.motor.MotorFiscal.calcularDescuentoProntoPagoYElectronico as descuento
import com.zenlarix.librofiscal.motor.MotorFiscal.calcularImpuestoProgresivo
import com.zenlarix.librofiscal.motor.MotorFiscal.calcularRecargoPorMora
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MotorFiscalTest {

    @Before
    fun antes() = Pruebas.reiniciar()

    @Test
    fun cuotaMensualYBaseImponible() {
        assertEquals(0.0, calcularCuotaMensual(3_260.0), 0.0)
        // 3 260 gives a fee of 0 and 5 260 gives 100, so the 2 000 above 3 260 adds 100 to the
        // fee.
        assertEquals(100.0, calcularCuotaMensual(5_260.0), 1e-9)
        // 50 000 - (39 120 + 5000 + 1000 + 500 + 300 + 200 + 100 + 80) = 3700; nunca negativa.
        assertEquals(3_700.0, calcularBaseImponible(50_000.0, 5_000.0, 1_000.0, 500.0, 300.0, 200.0, 100.0, 80.0), 1e-9)
        // 30 000 alone is below the fixed 39 120 deduction shown above, so the base is clamped to
        // 0.
        assertEquals(0.0, calcularBaseImponible(30_000.0), 0.0)
    }

    @Test
    fun escalaProgresivaTramoATramo() {
        val todo = calcularImpuestoProgresivo(1_100_000.0)
        assertEquals(listOf(25_000.0, 25_000.0, 50_000.0, 100_000.0, 150_000.0, 150_000.0, 150_000.0,
            150_000.0, 200_000.0, 100_000.0), todo.tramos.map { it.baseEnTramo })
        assertEquals(366_250.0, todo.totalImpuesto, 1e-6)
        // 30 000 fills the first bracket with 25 000 and leaves 5 000 in the second. The amounts 1
        // 250 and 500 are 5% and 10% of those bases.
        assertEquals(listOf(1_250.0, 500.0), calcularImpuestoProgresivo(30_000.0).tramos.map { it.importe })
        assertTrue(calcularImpuestoProgresivo(0.0).tramos.isEmpty())
    }

    @Test
    fun recargoPorMoraYDescuentos() {
        // Rounding to six decimals removes floating-point error before the lists are compared. On
        // 1 000 the surcharge is 0 at 0 days, 20 at 30 days, 50 at both 31 and 60 days, 60 at 70
        // days and 400 at 1 000 days.
        assertEquals(listOf(0.0, 20.0, 50.0, 50.0, 60.0, 400.0),
            listOf(0, 30, 31, 60, 70, 1_000).map { Math.round(calcularRecargoPorMora(1_000.0, it) * 1e6) / 1e6 })
        // On 1 000, early payment alone gives 50 and electronic payment alone gives 30. The two
        // together add up to 80.
        assertEquals(listOf(0.0, 50.0, 30.0, 80.0), listOf(descuento(1_000.0, false, false),
            descuento(1_000.0, true, false), descuento(1_000.0, false, true), descuento(1_000.0, true, true)))
    }
}
