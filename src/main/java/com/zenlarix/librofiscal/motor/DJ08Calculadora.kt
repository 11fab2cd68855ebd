/*
 * Computes a taxpayer's annual DJ-08 return from the year's stored income, expenses, paid taxes,
 * deductible items, extra declaration data and workers. The calcular method works through the
 * figures in order. It first builds the year's millisecond range and caps expenses at the
 * activity's maximum percentage. It then derives the taxable base through MotorFiscal and applies
 * the progressive scale. Finally it subtracts monthly-quota advances, adds the late-payment
 * surcharge, subtracts the discount, and returns every intermediate figure in ResultadoDJ08.
 */
package com.zenlarix.librofiscal.motor

import com.zenlarix.librofiscal.db.Contribuyente
import com.zenlarix.librofiscal.db.DatosDJ08
import com.zenlarix.librofiscal.db.LibroFiscalDatabase
import com.zenlarix.librofiscal.db.TributoPagado
import com.zenlarix.librofiscal.db.Trabajador
import java.util.Calendar

/**
 * Calculadora de la DJ-08 anual a partir de los datos guardados localmente.
 */
object DJ08Calculadora {

    /**
     * Holds each step of the calculation so the way the final amount was reached can be shown.
     * diferenciaAPagar can be negative, while totalFinalAPagar is never below zero.
     */
    data class ResultadoDJ08(
        val anio: Int,
        val contribuyente: Contribuyente,
        val totalIngresos: Double,
        val totalGastos: Double,
        val porcentajeGastosReal: Double,
        val porcentajeGastosMaximo: Int?,
        val gastosDentroDelLimite: Boolean,
        val gastosDeducidos: Double,
        val baseImponible: Double,
        val minimoExento: Double,
        val totalGastosDeduciblesExtra: Double,
        val totalTributosPagados: Double,
        val resultadoEscala: MotorFiscal.ResultadoImpuesto,
        val anticiposPagados: Double,
        val diferenciaAPagar: Double,
        val recargoPorMora: Double,
        val bonificacion: Double,
        val totalFinalAPagar: Double,
        val tributosDelAnio: List<TributoPagado>,
        val trabajadores: List<Trabajador>,
        val totalPagadoTrabajadores: Double,
        val observaciones: String
    )

    /**
     * Suspends on the DAO calls, so it must run inside a coroutine. If no taxpayer is stored, a
     * default Contribuyente is used, so its activity code and annual exempt minimum come from
     * those defaults.
     */
    suspend fun calcular(db: LibroFiscalDatabase, anio: Int): ResultadoDJ08 {
        val contribuyente = db.contribuyenteDao().obtener() ?: Contribuyente()

        /**
         * Both bounds use the default time zone and cover 1 January 00:00:00.000 through 31
         * December 23:59:59.999 inclusive.
         */
        val inicioAnio = Calendar.getInstance().apply {
            set(anio, Calendar.JANUARY, 1, 0, 0, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        val finAnio = Calendar.getInstance().apply {
            set(anio, Calendar.DECEMBER, 31, 23, 59, 59)
            set(Calendar.MILLISECOND, 999)
        }.timeInMillis

        val totalIngresos = db.movimientoDao().totalIngresos(inicioAnio, finAnio)
        val totalGastos = db.movimientoDao().totalGastos(inicioAnio, finAnio)

        /**
         * When income is zero the percentage is 0, which avoids dividing by zero. For example,
         * income 10000 and expenses 3000 give 30.0.
         */
        val porcentajeReal = if (totalIngresos > 0) (totalGastos / totalIngresos) * 100.0 else 0.0
        val porcentajeMaximo = ClasificadorActividades.porcentajeMaximo(contribuyente.codigoActividad)
        /**
         * A null maximum means the activity has no cap, so all expenses count. For example, with a
         * maximum of 20, income 10000 and expenses 3000, the real 30% exceeds the cap and only
         * 2000 is deducted.
         */
        val dentroDelLimite = porcentajeMaximo == null || porcentajeReal <= porcentajeMaximo
        // Por encima del tope de la actividad solo se deduce hasta ese % de los ingresos.
        val gastosDeducidos = if (porcentajeMaximo == null || dentroDelLimite) totalGastos else totalIngresos * porcentajeMaximo / 100.0

        /**
         * The list is read once and used twice: non-quota taxes feed the base and quota taxes
         * become advances. Unpaid entries are ignored in both sums.
         */
        val tributosDelAnio = db.tributoPagadoDao().obtenerDelAnio(anio)
        // Las cuotas mensuales son anticipos del propio impuesto: se restan del impuesto, no de la base.
        val totalTributos = tributosDelAnio
            .filter { it.pagado && it.tipo != MotorFiscal.TipoTributo.CUOTA_MENSUAL }
            .sumOf { it.monto }

        val gastosDeducibles = db.gastoDeducibleDao().obtenerDelAnio(anio)
        val contribucionRestauracion = gastosDeducibles.sumOf { it.contribucionRestauracion }
        val pagoArrendamiento = gastosDeducibles.sumOf { it.pagoArrendamiento }
        val importesExonerados = gastosDeducibles.sumOf { it.importesExonerados }
        val otrosMFP = gastosDeducibles.sumOf { it.otrosMFP }
        val bonificacionMFP = gastosDeducibles.sumOf { it.bonificacionMFP }
        /**
         * This total is only reported; the base receives the five amounts separately.
         */
        val totalGastosDeducibles = contribucionRestauracion + pagoArrendamiento +
            importesExonerados + otrosMFP + bonificacionMFP

        /**
         * Arguments are positional Doubles, so their order must match calcularBaseImponible's
         * parameters or the base silently changes.
         */
        val baseImponible = MotorFiscal.calcularBaseImponible(
            totalIngresos,
            gastosDeducidos,
            totalTributos,
            contribucionRestauracion,
            pagoArrendamiento,
            importesExonerados,
            otrosMFP,
            bonificacionMFP,
            contribuyente.minimoExentoAnual
        )

        val resultadoEscala = MotorFiscal.calcularImpuestoProgresivo(baseImponible)

        val anticipos = tributosDelAnio
            .filter { it.pagado && it.tipo == MotorFiscal.TipoTributo.CUOTA_MENSUAL }
            .sumOf { it.monto }

        /**
         * Negative when advances exceed the scale tax; for example, tax 1500 and advances 2000
         * give -500.
         */
        val diferencia = resultadoEscala.totalImpuesto - anticipos

        /**
         * When no extra data is saved for the year, a fresh DatosDJ08 for that year supplies
         * default values.
         */
        val datosExtra = db.datosDJ08Dao().obtenerDelAnio(anio) ?: DatosDJ08(anio = anio)
        /**
         * The discount is computed on the positive difference only; a credit is passed as 0.
         */
        val bonificacion = MotorFiscal.calcularDescuentoProntoPagoYElectronico(
            if (diferencia > 0) diferencia else 0.0,
            datosExtra.prontoPago,
            datosExtra.pagoElectronico
        )

        /**
         * For example, difference 1000, surcharge 50 and discount 30 give 1020. With a negative
         * difference, only surcharge minus discount remains, and the result is floored at zero in
         * the returned value.
         */
        val totalFinalAPagar = (if (diferencia > 0) diferencia else 0.0) + datosExtra.recargoPorMora - bonificacion

        val trabajadores = db.trabajadorDao().obtenerDelAnio(anio)
        /**
         * The workers' annual payments are only reported and do not enter the tax figures.
         */
        val totalMinistrado = trabajadores.sumOf { it.montoPagadoAnual }

        return ResultadoDJ08(
            anio = anio,
            contribuyente = contribuyente,
            totalIngresos = totalIngresos,
            totalGastos = totalGastos,
            porcentajeGastosReal = porcentajeReal,
            porcentajeGastosMaximo = porcentajeMaximo,
            gastosDentroDelLimite = dentroDelLimite,
            gastosDeducidos = gastosDeducidos,
            baseImponible = baseImponible,
            minimoExento = contribuyente.minimoExentoAnual,
            totalGastosDeduciblesExtra = totalGastosDeducibles,
            totalTributosPagados = totalTributos,
            resultadoEscala = resultadoEscala,
            anticiposPagados = anticipos,
            diferenciaAPagar = diferencia,
            recargoPorMora = datosExtra.recargoPorMora,
            bonificacion = bonificacion,
            totalFinalAPagar = if (totalFinalAPagar > 0) totalFinalAPagar else 0.0,
            tributosDelAnio = tributosDelAnio,
            trabajadores = trabajadores,
            totalPagadoTrabajadores = totalMinistrado,
            observaciones = datosExtra.observaciones
        )
    }
}
