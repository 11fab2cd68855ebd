/*
 * Declares the Room database holding every entity table, exposes one DAO per table, and keeps a
 * single shared instance in the companion object. The first call to obtener builds it with the
 * 3-to-4 migration registered. Upgrades with no registered path drop and recreate the tables,
 * losing their data.
 */
package com.zenlarix.librofiscal.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Raising version needs a matching Migration, or the destructive fallback wipes existing data.
 */
@Database(
    entities = [Contribuyente::class, Movimiento::class, TributoPagado::class, GastoDeducible::class, VectorFiscalGuardado::class, VectorFiscalFila::class, Trabajador::class, DatosDJ08::class, Recordatorio::class, CuentaTarjeta::class, SmsDetectado::class],
    version = 4,
    exportSchema = false
)
@TypeConverters(Convertidores::class)
abstract class LibroFiscalDatabase : RoomDatabase() {

    abstract fun movimientoDao(): MovimientoDao
    abstract fun contribuyenteDao(): ContribuyenteDao
    abstract fun datosDJ08Dao(): DatosDJ08Dao
    abstract fun trabajadorDao(): TrabajadorDao
    abstract fun gastoDeducibleDao(): GastoDeducibleDao
    abstract fun tributoPagadoDao(): TributoPagadoDao
    abstract fun vectorFiscalDao(): VectorFiscalDao
    abstract fun recordatorioDao(): RecordatorioDao
    abstract fun smsDetectadoDao(): SmsDetectadoDao
    abstract fun cuentaTarjetaDao(): CuentaTarjetaDao

    companion object {
        @Volatile private var instancia: LibroFiscalDatabase? = null

        /**
         * The second null check inside synchronized stops two threads that both saw null from each
         * building a database. applicationContext keeps the instance from holding a shorter-lived
         * context.
         */
        fun obtener(context: Context): LibroFiscalDatabase =
            instancia ?: synchronized(this) {
                instancia ?: Room.databaseBuilder(
                    context.applicationContext,
                    LibroFiscalDatabase::class.java,
                    "librofiscal.db"
                )
                    .addMigrations(MIGRATION_3_4)
                    .fallbackToDestructiveMigration()
                    .build().also { instancia = it }
            }

        /**
         * The empty-string defaults let existing contribuyente rows satisfy the new NOT NULL
         * columns.
         */
        private val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE contribuyente ADD COLUMN domicilioFiscal TEXT NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE contribuyente ADD COLUMN domicilioLegal TEXT NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE contribuyente ADD COLUMN municipioLegal TEXT NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE contribuyente ADD COLUMN provinciaLegal TEXT NOT NULL DEFAULT ''")
            }
        }
    }
}
