/*
 * Checks that TablaDpaCuba.buscarPorCodigo resolves a four-digit code to a province and
 * municipality pair, and returns null otherwise.
 */
package com.zenlarix.librofiscal.motor

import com.zenlarix.librofiscal.Pruebas
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TablaDpaCubaTest {

    @Before
    fun antes() = Pruebas.reiniciar()

    @Test
    fun buscarPorCodigoResuelveProvinciaYMunicipio() {
        val (provincia, municipio) = TablaDpaCuba.buscarPorCodigo("2310")!!
        assertEquals("La Habana", provincia.nombre)
        assertEquals("Cerro", municipio.nombre)
        assertEquals("Isla de la Juventud", TablaDpaCuba.buscarPorCodigo(" 4001 ")!!.second.nombre)
        // Three or five digits give null, and so do 2399 and 9901. Surrounding spaces, as in "
        // 4001 ", are accepted.
        assertNull(TablaDpaCuba.buscarPorCodigo("231"))
        assertNull(TablaDpaCuba.buscarPorCodigo("23100"))
        assertNull(TablaDpaCuba.buscarPorCodigo("2399"))
        assertNull(TablaDpaCuba.buscarPorCodigo("9901"))
    }
}
