/*
 * Runs the generated Room database together with the DAO queries, against a fresh database for
 * each test. One test checks movement totals over a time range and the balance moved for one
 * account. Another confirms that each observed table emits again after a write. It uses tras,
 * which collects a Flow into a channel, skips the initial emission, runs the write and returns the
 * next value. A third test checks the ordering of vector headers and their rows.
 */
package com.zenlarix.librofiscal.db

import com.zenlarix.librofiscal.Pruebas
import com.zenlarix.librofiscal.motor.MotorFiscal
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** El esquema que corre (LibroFiscalDatabase_Impl) y las consultas de los DAO, juntos. */
@RunWith(RobolectricTestRunner::class)
class EsquemaTest {

    @Before
    fun antes() = Pruebas.reiniciar()

    @Test
    fun losMovimientosSeCuentanPorSuClase() = runBlocking {
        val dao = Pruebas.db.movimientoDao()
        dao.agregar(Movimiento(fechaMillis = 1_000, esIngreso = true, monto = 100.0, cuentaId = 7))
        dao.agregar(Movimiento(fechaMillis = 2_000, esIngreso = false, monto = 30.0, cuentaId = 7))
        dao.agregar(Movimiento(fechaMillis = 3_000, esIngreso = false, monto = 12.5))
        dao.agregar(Movimiento(fechaMillis = 9_000, esIngreso = true, monto = 5.0)) // fuera del rango

        // Over the range 0 to 5 000 only the first three rows count. Income is 100, and expenses
        // are 30 + 12.5 = 42.5. The row at 9 000 is left out.
        assertEquals(100.0, dao.totalIngresos(0, 5_000), 0.0)
        assertEquals(42.5, dao.totalGastos(0, 5_000), 0.0)
        // Account 7 has 100 of income and 30 of expense, so its moved balance is 70. The 12.5
        // expense has no account and is not counted.
        assertEquals(70.0, dao.observarSaldoMovido(7).first(), 0.0)
    }

    @Test
    fun cadaTablaRenombradaAvisaTrasEscribir() = runBlocking {
        val db = Pruebas.db
        // Each block returns the first value emitted after its write. A timeout inside tras means
        // that table did not notify its observers.
        assertEquals(1, tras(db.tributoPagadoDao().observarDelMes(3, 2025)) {
            db.tributoPagadoDao().guardar(TributoPagado(mes = 3, anio = 2025, tipo = MotorFiscal.TipoTributo.CUOTA_MENSUAL, monto = 10.0))
        }.size)
        assertEquals("Casa", tras(db.datosDJ08Dao().observarDelAnio(2025)) {
            db.datosDJ08Dao().guardar(DatosDJ08(anio = 2025, observaciones = "Casa"))
        }?.observaciones)
        assertEquals(listOf("BPA"), tras(db.cuentaTarjetaDao().observarTodas()) {
            db.cuentaTarjetaDao().agregar(CuentaTarjeta(nombre = "BPA"))
        }.map { it.nombre })
        assertEquals(1, tras(db.smsDetectadoDao().observarTodos()) {
            db.smsDetectadoDao().agregar(SmsDetectado(remitente = "PAGOxMOVIL", cuerpo = "x", montoSugerido = 5.0, fechaMillis = 1))
        }.size)
        // id is assigned inside the write lambda so that the next block can point its row at the
        // new header.
        var id = 0L
        assertEquals(1, tras(db.vectorFiscalDao().observarTodos()) {
            id = db.vectorFiscalDao().guardarCabecera(VectorFiscalGuardado(0, 1, 2025, "1", "Ana", "", true))
        }.size)
        assertEquals(listOf(true), tras(db.vectorFiscalDao().observarFilas(id)) {
            db.vectorFiscalDao().guardarFilas(listOf(VectorFiscalFila(0, id, "12345", 1.0, "011402", "Enero", null)))
        }.map { it.vectorFiscalId == id })
    }

    @Test
    fun vectoresYFilasVuelvenEnOrden() = runBlocking {
        val dao = Pruebas.db.vectorFiscalDao()
        // Cabeceras: por nombre, y del mismo nombre la más reciente primero
        val b = dao.guardarCabecera(VectorFiscalGuardado(0, 5, 2025, "", "Berta", "", true))
        val aVieja = dao.guardarCabecera(VectorFiscalGuardado(0, 1, 2025, "", "Ana", "", true))
        val aNueva = dao.guardarCabecera(VectorFiscalGuardado(0, 9, 2025, "", "Ana", "", false))
        // Ana sorts before Berta. Of the two Ana headers, aNueva, inserted later and with month 9,
        // comes before aVieja.
        assertEquals(listOf(aNueva, aVieja, b), dao.observarTodos().first().map { it.id })

        // Filas de un vector: por fecha límite (sin fecha primero) y a igual fecha en el orden guardado
        dao.guardarFilas(listOf(
            VectorFiscalFila(0, b, "3", 1.0, "t", "p", 300),
            VectorFiscalFila(0, b, "sin", 1.0, "t", "p", null),
            VectorFiscalFila(0, b, "1a", 1.0, "t", "p", 100),
            VectorFiscalFila(0, aVieja, "otro", 1.0, "t", "p", 50),
            VectorFiscalFila(0, b, "1b", 1.0, "t", "p", 100)
        ))
        // Only vector b's rows come back. The row with no date comes first, then 100, 100 and 300.
        // The two rows at 100 keep their insertion order, 1a then 1b, and the row belonging to
        // aVieja is excluded.
        assertEquals(listOf("sin", "1a", "1b", "3"), dao.observarFilas(b).first().map { it.codigoBarrasRC04A })
    }

    /** El valor que el flujo emite de nuevo después de [escribir]. */
    private suspend fun <T> tras(flujo: Flow<T>, escribir: suspend () -> Unit): T = withTimeout(5_000) {
        // An unlimited channel lets the collector send without suspending, so no emission is lost
        // between the two receives.
        val valores = Channel<T>(Channel.UNLIMITED)
        val recolector = launch { flujo.collect { valores.send(it) } }
        // The first receive consumes the value the Flow emits on subscription, so the effect of
        // the write shows up in the second receive.
        valores.receive()
        escribir()
        // Cancelling the collector ends the collection. withTimeout limits the two receives and
        // the write together to 5 s.
        valores.receive().also { recolector.cancel() }
    }
}
