package com.zenlarix.librofiscal.vectorfiscal

import com.zenlarix.librofiscal.Pruebas
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Las reglas con que se lee el texto de un vector fiscal. */
@RunWith(RobolectricTestRunner::class)
class VectorFiscalParserTest {

    @Before
    fun antes() = Pruebas.reiniciar()

    /**
     * Calendar months count from 0: fecha(2025, 1, 15) is 15 February 2025.
     */
    private fun fecha(anio: Int, mes: Int, dia: Int) =
        Calendar.getInstance().apply { set(anio, mes, dia, 0, 0, 0); set(Calendar.MILLISECOND, 0) }.timeInMillis

    @Test
    fun filasDirectasYPorBloques() {
        // Filas directas: una obligación completa por línea; la cabecera, con \r\n de Windows
        val directo = VectorFiscalParser.parsear(
            "NIT: 85010112345\r\nNombre y apellidos: Ana Pérez Díaz DPA-Municipio: 2301\r\n" +
                "Código de barras del RC-04A: 9999999999999999\r\n" +
                "Código de barras del RC-05: 1234567890123456\r\nAño: 2024\r\n" +
                "12345 1.500,00 011402 Enero 2024 15/feb/25\r\n" +
                "  23456 250,5 0510120 Febrero 2024 15/Mar./2025\r\n"
        )
        assertEquals("85010112345", directo.nit)
        // The name stops where "DPA-Municipio:" begins on the same line.
        assertEquals("Ana Pérez Díaz", directo.nombre)
        assertEquals("2301", directo.dpaMunicipio)
        assertEquals("1234567890123456", directo.codigoRC05)
        assertEquals(2024, directo.anio)
        // Leading spaces, a one-decimal amount and a seven-digit code are accepted; "Mar." loses
        // its dot and 25 means 2025.
        assertEquals(
            listOf(
                VectorFiscalParser.FilaParseada("12345", 1500.0, "011402", "Enero 2024 15/feb/25", fecha(2025, 1, 15)),
                VectorFiscalParser.FilaParseada("23456", 250.5, "0510120", "Febrero 2024 15/Mar/2025", fecha(2025, 2, 15))
            ),
            directo.filas
        )

        // Sin filas directas: códigos, importes y tríos por columnas, unidos por orden;
        // sobra un código sin importe ni trío, y se descarta
        val porBloques = VectorFiscalParser.parsear(
            "NIT: 85010112345\nAño: 2024\nCódigo\nbarras\n12345\n23456\n34567\nImporte\n1.500,00\n250,50\nPeríodo\n" +
                "011402 Enero 2024 15/feb/24\n051012 Febrero 2024 15/mar/24\n"
        )
        // Due dates with two-digit years: 15/feb/24 becomes 15 February 2024.
        assertEquals(
            listOf(
                VectorFiscalParser.FilaParseada("12345", 1500.0, "011402", "Enero 2024 15/feb/24", fecha(2024, 1, 15)),
                VectorFiscalParser.FilaParseada("23456", 250.5, "051012", "Febrero 2024 15/mar/24", fecha(2024, 2, 15))
            ),
            porBloques.filas
        )

        // Un texto que no es un vector: sin filas, y el año por omisión es el actual
        val nada = VectorFiscalParser.parsear("Recibo de pago\nImporte: 100,00")
        assertEquals(emptyList<VectorFiscalParser.FilaParseada>(), nada.filas)
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), nada.anio)
    }
}
