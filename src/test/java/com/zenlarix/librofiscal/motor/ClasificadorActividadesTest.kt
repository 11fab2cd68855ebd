/*
 * Checks the maximum percentage that ClasificadorActividades returns for an activity code, chosen
 * by the code's leading digits.
 */
package com.zenlarix.librofiscal.motor

import com.zenlarix.librofiscal.Pruebas
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ClasificadorActividadesTest {

    @Before
    fun antes() = Pruebas.reiniciar()

    @Test
    fun topeSegunElPrefijoNumericoDelCodigo() {
        assertEquals(10, ClasificadorActividades.porcentajeMaximo("884c"))
        // Surrounding spaces are ignored, so " 001 " is handled like "001".
        assertEquals(20, ClasificadorActividades.porcentajeMaximo(" 001 "))
        assertEquals(35, ClasificadorActividades.porcentajeMaximo("613"))
        assertEquals(60, ClasificadorActividades.porcentajeMaximo("441"))
        assertEquals(100, ClasificadorActividades.porcentajeMaximo("900"))
        assertNull(ClasificadorActividades.porcentajeMaximo("999"))
        // A code must start with digits, so "c884" and the empty string give null, as does the
        // prefix 999. "884c" is still matched by its leading digits.
        assertNull(ClasificadorActividades.porcentajeMaximo("c884"))
        assertNull(ClasificadorActividades.porcentajeMaximo(""))
    }
}
