package com.zenlarix.librofiscal.motor

/**
 * Motor de cálculo del impuesto sobre ingresos personales.
 *
 * Las cifras y porcentajes "2026" son los valores por defecto del motor.
 */
object MotorFiscal {

    // =========================================================================
    // Parámetros del año 2026
    // =========================================================================

    /** Mínimo exento anual. */
    const val MINIMO_EXENTO_2026 = 39_120.0

    /** Mínimo exento mensual para la cuota mensual. */
    const val MINIMO_EXENTO_MENSUAL_2026 = 3_260.0

    // =========================================================================
    // Tipos de tributo
    // =========================================================================

    enum class TipoTributo(
        val codigo: String,
        val nombreLargo: String,
        val porcentajeSugerido: Double?   // null = sin porcentaje sugerido
    ) {
        VENTAS_SERVICIOS(
            codigo = "011402",
            nombreLargo = "Impuesto sobre Ventas o Servicios",
            porcentajeSugerido = 10.0
        ),
        FUERZA_TRABAJO(
            codigo = "061032",
            nombreLargo = "Impuesto por la Utilización de la Fuerza de Trabajo",
            porcentajeSugerido = null
        ),
        DOCUMENTOS_SELLOS(
            codigo = "073012",
            nombreLargo = "Impuesto sobre Documentos y Sellos",
            porcentajeSugerido = null
        ),
        ANUNCIOS(
            codigo = "090012",
            nombreLargo = "Tasa por la Radicación de Anuncios y Carteles",
            porcentajeSugerido = null
        ),
        SEG_SOCIAL_ESPECIAL(
            codigo = "082013",
            nombreLargo = "Contribución Especial a la Seguridad Social",
            porcentajeSugerido = 20.0
        ),
        SEG_SOCIAL(
            codigo = "081013",
            nombreLargo = "Contribución a la Seguridad Social",
            porcentajeSugerido = 14.0
        ),
        CUOTA_MENSUAL(
            codigo = "051012",
            nombreLargo = "Cuota Mensual a cuenta del Impuesto sobre Ingresos Personales",
            porcentajeSugerido = 5.0   // 5% sobre el exceso mensual
        ),
        RECARGO_MORA(
            codigo = "1060122",
            nombreLargo = "Recargo por mora",
            porcentajeSugerido = null  // se calcula con calcularRecargoPorMora
        );
    }

    // =========================================================================
    // Estructuras de datos
    // =========================================================================

    data class TramoEscala(
        val desde: Double,
        val hasta: Double?,   // null = sin límite superior
        val porcentaje: Double
    )

    /**
     * Escala progresiva anual.
     */
    val ESCALA_2026: List<TramoEscala> = listOf(
        TramoEscala(desde = 0.0,           hasta = 25_000.0,    porcentaje = 5.0),
        TramoEscala(desde = 25_000.0,      hasta = 50_000.0,    porcentaje = 10.0),
        TramoEscala(desde = 50_000.0,      hasta = 100_000.0,   porcentaje = 15.0),
        TramoEscala(desde = 100_000.0,     hasta = 200_000.0,   porcentaje = 20.0),
        TramoEscala(desde = 200_000.0,     hasta = 350_000.0,   porcentaje = 25.0),
        TramoEscala(desde = 350_000.0,     hasta = 500_000.0,   porcentaje = 30.0),
        TramoEscala(desde = 500_000.0,     hasta = 650_000.0,   porcentaje = 35.0),
        TramoEscala(desde = 650_000.0,     hasta = 800_000.0,   porcentaje = 40.0),
        TramoEscala(desde = 800_000.0,     hasta = 1_000_000.0, porcentaje = 45.0),
        TramoEscala(desde = 1_000_000.0,   hasta = null,        porcentaje = 50.0),
    )

    data class TramoCalculado(
        val tramo: TramoEscala,
        val baseEnTramo: Double,
        val importe: Double
    )

    data class ResultadoImpuesto(
        val baseImponible: Double,
        val tramos: List<TramoCalculado>,
        val totalImpuesto: Double
    )

    // =========================================================================
    // Funciones del motor
    // =========================================================================

    /**
     * Cuota mensual (adelanto del impuesto anual).
     * Porcentaje de CUOTA_MENSUAL sobre el excedente del mínimo exento mensual.
     *
     * @param ingresosMes       Ingresos brutos del mes.
     * @param minimoExentoMensual Mínimo exento mensual vigente (defecto 2026).
     */
    fun calcularCuotaMensual(
        ingresosMes: Double,
        minimoExentoMensual: Double = MINIMO_EXENTO_MENSUAL_2026
    ): Double {
        val exceso = ingresosMes - minimoExentoMensual
        if (exceso <= 0.0) return 0.0
        val tasa = TipoTributo.CUOTA_MENSUAL.porcentajeSugerido ?: 5.0
        return exceso * tasa / 100.0
    }

    /**
     * Base imponible anual.
     * BI = totalIngresos − mínimo exento − deducciones aplicables, nunca negativa.
     */
    fun calcularBaseImponible(
        totalIngresos: Double,
        totalGastosDeducibles: Double = 0.0,
        totalTributosPagados: Double = 0.0,
        contribucionRestauracion: Double = 0.0,
        pagoArrendamiento: Double = 0.0,
        importesExonerados: Double = 0.0,
        otrosDescuentos: Double = 0.0,
        bonificacionMFP: Double = 0.0,
        minimoExento: Double = MINIMO_EXENTO_2026
    ): Double {
        val bi = totalIngresos - (
            minimoExento +
            totalGastosDeducibles +
            totalTributosPagados +
            contribucionRestauracion +
            pagoArrendamiento +
            importesExonerados +
            otrosDescuentos +
            bonificacionMFP
        )
        return if (bi > 0.0) bi else 0.0
    }

    /**
     * Aplica la escala progresiva a la base imponible.
     * Recorre cada tramo y acumula el impuesto correspondiente.
     */
    fun calcularImpuestoProgresivo(
        baseImponible: Double,
        escala: List<TramoEscala> = ESCALA_2026
    ): ResultadoImpuesto {
        val tramosCalculados = mutableListOf<TramoCalculado>()
        var restante = baseImponible
        var totalImpuesto = 0.0

        for (tramo in escala) {
            if (restante <= 0.0) break
            // Un tramo sin límite superior absorbe todo lo restante
            val anchoTramo = tramo.hasta?.let { it - tramo.desde } ?: restante
            val baseEnTramo = minOf(restante, anchoTramo)
            if (baseEnTramo <= 0.0) continue
            val importe = tramo.porcentaje * baseEnTramo / 100.0
            tramosCalculados.add(TramoCalculado(tramo, baseEnTramo, importe))
            totalImpuesto += importe
            restante -= baseEnTramo
        }
        return ResultadoImpuesto(baseImponible, tramosCalculados, totalImpuesto)
    }

    /**
     * Recargo por mora según los días hábiles de atraso:
     * hasta 30 días 2%, hasta 60 días 5%, después 0,1% más por día, con tope del 40%.
     *
     * @param importeAdeudado Importe adeudado.
     * @param diasHabilesDeAtraso Días hábiles desde la fecha límite.
     */
    fun calcularRecargoPorMora(importeAdeudado: Double, diasHabilesDeAtraso: Int): Double {
        val tasaRecargo = when {
            diasHabilesDeAtraso <= 0  -> 0.0
            diasHabilesDeAtraso <= 30 -> 2.0
            diasHabilesDeAtraso <= 60 -> 5.0
            else -> minOf(5.0 + (diasHabilesDeAtraso - 60) * 0.1, 40.0)
        }
        return importeAdeudado * tasaRecargo / 100.0
    }

    /**
     * Descuentos por pronto pago (5%) y pago electrónico (3%).
     * Ambos descuentos se acumulan si se cumplen las dos condiciones.
     *
     * @param importe    Monto base.
     * @param prontoPago Si el contribuyente pagó de forma anticipada.
     * @param pagoElectronico Si se pagó con plataforma electrónica.
     * @return Monto descontado (suma de ajustes aplicables).
     */
    fun calcularDescuentoProntoPagoYElectronico(
        importe: Double,
        prontoPago: Boolean,
        pagoElectronico: Boolean
    ): Double {
        var descuento = 0.0
        if (prontoPago) descuento += importe * 0.05      // 5% pronto pago
        if (pagoElectronico) descuento += importe * 0.03 // 3% pago electrónico
        return descuento
    }
}
