/*
 * Supplies the concrete Room database behind LibroFiscalDatabase, holding eleven tables at schema
 * version 4. createOpenHelper builds the SQLite open helper, and its delegate creates, drops and
 * validates those tables. createInvalidationTracker watches the same tables, and onOpen stores the
 * connection and starts that tracker. Ten getters each build one DAO lazily and cache it, and
 * clearAllTables empties every table. The table list is repeated in createAllTables,
 * dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables, so adding,
 * renaming or removing a table means editing all five in step.
 */
package com.zenlarix.librofiscal.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Final class that fills in the abstract members of LibroFiscalDatabase. Every cached DAO field
 * starts null and is set at most once, by its getter, and then reused for the life of this
 * instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LibroFiscalDatabase_Impl extends LibroFiscalDatabase {
  // Volatile so that the unlocked first check in contribuyenteDao sees an instance that is fully
  // built, even when another thread assigned it inside the synchronized block.
  private volatile ContribuyenteDao _contribuyenteDao;

  // Cache for movimientoDao, published with the same volatile double-checked pattern as
  // _contribuyenteDao.
  private volatile MovimientoDao _movimientoDao;

  // Cache for tributoPagadoDao, null until the first call.
  private volatile TributoPagadoDao _tributoPagadoDao;

  // Cache for gastoDeducibleDao, null until the first call.
  private volatile GastoDeducibleDao _gastoDeducibleDao;

  // Cache for vectorFiscalDao, null until the first call.
  private volatile VectorFiscalDao _vectorFiscalDao;

  // Cache for trabajadorDao, null until the first call.
  private volatile TrabajadorDao _trabajadorDao;

  // Cache for datosDJ08Dao, null until the first call.
  private volatile DatosDJ08Dao _datosDJ08Dao;

  // Cache for recordatorioDao, null until the first call.
  private volatile RecordatorioDao _recordatorioDao;

  // Cache for cuentaTarjetaDao, null until the first call.
  private volatile CuentaTarjetaDao _cuentaTarjetaDao;

  // Cache for smsDetectadoDao, null until the first call.
  private volatile SmsDetectadoDao _smsDetectadoDao;

  // Builds the open helper that Room uses for every connection. It wraps a RoomOpenHelper callback
  // around the delegate below, then passes that callback to the helper factory chosen in the
  // configuration.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 4 is the schema version that SQLite's user_version is compared against to decide between
    // create, migrate and open. The two strings after the delegate are the identity hash and the
    // legacy hash that RoomOpenHelper checks against room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // The id of contribuyente is a plain INTEGER primary key with no AUTOINCREMENT, so the
        // caller picks the key. Inserting a second row with the same id conflicts. pinHash and
        // patronHash are the only nullable columns in this table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `contribuyente` (`id` INTEGER NOT NULL, `nombreCompleto` TEXT NOT NULL, `nit` TEXT NOT NULL, `codigoRC05` TEXT NOT NULL, `municipio` TEXT NOT NULL, `provincia` TEXT NOT NULL, `dpaMunicipio` TEXT NOT NULL, `domicilioFiscal` TEXT NOT NULL, `domicilioLegal` TEXT NOT NULL, `municipioLegal` TEXT NOT NULL, `provinciaLegal` TEXT NOT NULL, `actividad` TEXT NOT NULL, `codigoActividad` TEXT NOT NULL, `telefono` TEXT NOT NULL, `correo` TEXT NOT NULL, `minimoExentoAnual` REAL NOT NULL, `pinHash` TEXT, `patronHash` TEXT, PRIMARY KEY(`id`))");
        // The movimiento id uses AUTOINCREMENT, so SQLite never reuses a removed id. cuentaId is
        // nullable and carries no foreign key, so SQLite does not check that it points at an
        // existing cuenta_tarjeta row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `movimiento` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fechaMillis` INTEGER NOT NULL, `esIngreso` INTEGER NOT NULL, `monto` REAL NOT NULL, `descripcion` TEXT NOT NULL, `origen` TEXT NOT NULL, `cuentaId` INTEGER, `rutaFoto` TEXT)");
        // fechaPagoMillis is nullable, so a tax row can exist before any payment time is recorded.
        // pagado is NOT NULL and must always hold a value.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tributo_pagado` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mes` INTEGER NOT NULL, `anio` INTEGER NOT NULL, `tipo` TEXT NOT NULL, `monto` REAL NOT NULL, `fechaPagoMillis` INTEGER, `pagado` INTEGER NOT NULL)");
        // Every amount column in gasto_deducible is REAL NOT NULL, so an insert must give all five
        // values. Zero is a valid value here, and null is not.
        db.execSQL("CREATE TABLE IF NOT EXISTS `gasto_deducible` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mes` INTEGER NOT NULL, `anio` INTEGER NOT NULL, `contribucionRestauracion` REAL NOT NULL, `pagoArrendamiento` REAL NOT NULL, `importesExonerados` REAL NOT NULL, `otrosMFP` REAL NOT NULL, `bonificacionMFP` REAL NOT NULL)");
        // rutaArchivoPdf is the only nullable column, so a vector_fiscal row can exist without any
        // file path.
        db.execSQL("CREATE TABLE IF NOT EXISTS `vector_fiscal` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fechaImportacionMillis` INTEGER NOT NULL, `anio` INTEGER NOT NULL, `nit` TEXT NOT NULL, `nombre` TEXT NOT NULL, `codigoRC05` TEXT NOT NULL, `esReal` INTEGER NOT NULL, `rutaArchivoPdf` TEXT)");
        // vectorFiscalId is NOT NULL but has no foreign key. Deleting a vector_fiscal row does not
        // remove its vector_fiscal_fila rows, and SQLite does not reject ids that point nowhere.
        db.execSQL("CREATE TABLE IF NOT EXISTS `vector_fiscal_fila` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `vectorFiscalId` INTEGER NOT NULL, `codigoBarrasRC04A` TEXT NOT NULL, `importe` REAL NOT NULL, `codigoTributo` TEXT NOT NULL, `periodoTexto` TEXT NOT NULL, `fechaLimiteMillis` INTEGER, `pagado` INTEGER NOT NULL)");
        // trabajador has no unique constraint on anio and nombreCompleto together, so the same
        // name can be stored twice for one year.
        db.execSQL("CREATE TABLE IF NOT EXISTS `trabajador` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `anio` INTEGER NOT NULL, `nombreCompleto` TEXT NOT NULL, `montoPagadoAnual` REAL NOT NULL)");
        // datos_dj08 is keyed by anio and has no id column, so there is at most one row per year.
        // A second insert for the same anio conflicts unless the DAO's insert strategy replaces
        // the row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `datos_dj08` (`anio` INTEGER NOT NULL, `recargoPorMora` REAL NOT NULL, `prontoPago` INTEGER NOT NULL, `pagoElectronico` INTEGER NOT NULL, `observaciones` TEXT NOT NULL, PRIMARY KEY(`anio`))");
        // repetir is stored as TEXT NOT NULL, and activo is an INTEGER that must always be set.
        db.execSQL("CREATE TABLE IF NOT EXISTS `recordatorio` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `titulo` TEXT NOT NULL, `descripcion` TEXT NOT NULL, `fechaHoraMillis` INTEGER NOT NULL, `repetir` TEXT NOT NULL, `activo` INTEGER NOT NULL)");
        // saldoInicial is REAL NOT NULL, so a cuenta_tarjeta row always carries a starting
        // balance, even if it is zero.
        db.execSQL("CREATE TABLE IF NOT EXISTS `cuenta_tarjeta` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `nombre` TEXT NOT NULL, `tipo` TEXT NOT NULL, `saldoInicial` REAL NOT NULL, `notas` TEXT NOT NULL)");
        // montoSugerido is nullable REAL, so a stored SMS may have no amount at all.
        // agregadoAlLibro is an INTEGER that must always be set.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sms_detectado` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `remitente` TEXT NOT NULL, `cuerpo` TEXT NOT NULL, `montoSugerido` REAL, `fechaMillis` INTEGER NOT NULL, `agregadoAlLibro` INTEGER NOT NULL)");
        // room_master_table holds the schema identity that Room checks on each open. IF NOT EXISTS
        // makes this statement harmless when the table is already there.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed key 42 keeps exactly one identity row, overwriting any
        // older one. The value must equal the first hash passed to RoomOpenHelper, or the next
        // open reports a schema mismatch.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0a579ef63cc949478365bb04400db440')");
      }

      // Runs when Room falls back to destructive migration. Every user table is dropped, and all
      // of its data is lost. room_master_table is left in place, because createAllTables rewrites
      // its single row with INSERT OR REPLACE.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `contribuyente`");
        db.execSQL("DROP TABLE IF EXISTS `movimiento`");
        db.execSQL("DROP TABLE IF EXISTS `tributo_pagado`");
        db.execSQL("DROP TABLE IF EXISTS `gasto_deducible`");
        db.execSQL("DROP TABLE IF EXISTS `vector_fiscal`");
        db.execSQL("DROP TABLE IF EXISTS `vector_fiscal_fila`");
        db.execSQL("DROP TABLE IF EXISTS `trabajador`");
        db.execSQL("DROP TABLE IF EXISTS `datos_dj08`");
        db.execSQL("DROP TABLE IF EXISTS `recordatorio`");
        db.execSQL("DROP TABLE IF EXISTS `cuenta_tarjeta`");
        db.execSQL("DROP TABLE IF EXISTS `sms_detectado`");
        // mCallbacks is null when the builder registered no callbacks, so the loop is guarded. The
        // loop walks by index over a fixed size and allocates no iterator.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Called only when the database file is new, after createAllTables. Its sole job is to
      // forward the event to the registered callbacks in the order they were registered.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Called on every open, after any create or migration step has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The connection is stored first, so code that reaches mDatabase during the tracker set-up
        // or the callbacks below already sees this open database.
        mDatabase = db;
        // Sets up change tracking on this connection before user callbacks run. A callback that
        // writes data is then already seen by observers of the eleven tables.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Runs before any migration step to remove Room's full-text sync triggers. This schema
      // declares no full-text tables, so the call normally finds nothing to drop.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing needs rebuilding after a migration, because no full-text tables or views are
      // declared.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      // Checks that the live schema matches the expected one, table by table, and stops at the
      // first mismatch. Each expected column is given as name, type, whether it is NOT NULL, and
      // its position in the primary key (1 for the first key column, 0 when not part of the key),
      // with no default value.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The initial capacity of 18 equals the number of columns in the contribuyente CREATE
        // statement.
        final HashMap<String, TableInfo.Column> _columnsContribuyente = new HashMap<String, TableInfo.Column>(18);
        // Position 1 marks id as the only key column, matching PRIMARY KEY(`id`) in
        // createAllTables.
        _columnsContribuyente.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContribuyente.put("nombreCompleto", new TableInfo.Column("nombreCompleto", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContribuyente.put("nit", new TableInfo.Column("nit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContribuyente.put("codigoRC05", new TableInfo.Column("codigoRC05", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContribuyente.put("municipio", new TableInfo.Column("municipio", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContribuyente.put("provincia", new TableInfo.Column("provincia", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContribuyente.put("dpaMunicipio", new TableInfo.Column("dpaMunicipio", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContribuyente.put("domicilioFiscal", new TableInfo.Column("domicilioFiscal", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContribuyente.put("domicilioLegal", new TableInfo.Column("domicilioLegal", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContribuyente.put("municipioLegal", new TableInfo.Column("municipioLegal", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContribuyente.put("provinciaLegal", new TableInfo.Column("provinciaLegal", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContribuyente.put("actividad", new TableInfo.Column("actividad", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContribuyente.put("codigoActividad", new TableInfo.Column("codigoActividad", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContribuyente.put("telefono", new TableInfo.Column("telefono", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContribuyente.put("correo", new TableInfo.Column("correo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContribuyente.put("minimoExentoAnual", new TableInfo.Column("minimoExentoAnual", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The false flag matches the nullable pinHash column. If it disagreed with the CREATE
        // statement, every open would fail validation.
        _columnsContribuyente.put("pinHash", new TableInfo.Column("pinHash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContribuyente.put("patronHash", new TableInfo.Column("patronHash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // An empty set means the table must have no foreign keys. Adding one to the entity needs
        // an entry here as well as in the CREATE statement.
        final HashSet<TableInfo.ForeignKey> _foreignKeysContribuyente = new HashSet<TableInfo.ForeignKey>(0);
        // An empty set means the table must have no indices, so an index created by hand in SQL
        // also makes validation fail.
        final HashSet<TableInfo.Index> _indicesContribuyente = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContribuyente = new TableInfo("contribuyente", _columnsContribuyente, _foreignKeysContribuyente, _indicesContribuyente);
        // Reads the actual columns, foreign keys and indices from SQLite. If the table is missing,
        // the result has no columns and cannot equal the expected info.
        final TableInfo _existingContribuyente = TableInfo.read(db, "contribuyente");
        // Any difference returns a failure with both descriptions, and the tables after this one
        // are not checked. RoomOpenHelper turns the failed result into an exception that names
        // this table.
        if (!_infoContribuyente.equals(_existingContribuyente)) {
          return new RoomOpenHelper.ValidationResult(false, "contribuyente(com.zenlarix.librofiscal.db.Contribuyente).\n"
                  + " Expected:\n" + _infoContribuyente + "\n"
                  + " Found:\n" + _existingContribuyente);
        }
        // The capacity of 8 equals the number of movimiento columns.
        final HashMap<String, TableInfo.Column> _columnsMovimiento = new HashMap<String, TableInfo.Column>(8);
        // This id uses AUTOINCREMENT in SQL but is still checked only as INTEGER NOT NULL at key
        // position 1. AUTOINCREMENT itself is not part of what TableInfo reads back.
        _columnsMovimiento.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovimiento.put("fechaMillis", new TableInfo.Column("fechaMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovimiento.put("esIngreso", new TableInfo.Column("esIngreso", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovimiento.put("monto", new TableInfo.Column("monto", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovimiento.put("descripcion", new TableInfo.Column("descripcion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovimiento.put("origen", new TableInfo.Column("origen", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // cuentaId and rutaFoto, on the next line, are the two nullable columns, matching the
        // movimiento CREATE statement.
        _columnsMovimiento.put("cuentaId", new TableInfo.Column("cuentaId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMovimiento.put("rutaFoto", new TableInfo.Column("rutaFoto", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMovimiento = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMovimiento = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMovimiento = new TableInfo("movimiento", _columnsMovimiento, _foreignKeysMovimiento, _indicesMovimiento);
        final TableInfo _existingMovimiento = TableInfo.read(db, "movimiento");
        // Stops here on mismatch, so a bad movimiento table hides any problem in the tables after
        // it.
        if (!_infoMovimiento.equals(_existingMovimiento)) {
          return new RoomOpenHelper.ValidationResult(false, "movimiento(com.zenlarix.librofiscal.db.Movimiento).\n"
                  + " Expected:\n" + _infoMovimiento + "\n"
                  + " Found:\n" + _existingMovimiento);
        }
        // Seven columns are expected for tributo_pagado. Only fechaPagoMillis is nullable.
        final HashMap<String, TableInfo.Column> _columnsTributoPagado = new HashMap<String, TableInfo.Column>(7);
        _columnsTributoPagado.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTributoPagado.put("mes", new TableInfo.Column("mes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTributoPagado.put("anio", new TableInfo.Column("anio", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTributoPagado.put("tipo", new TableInfo.Column("tipo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTributoPagado.put("monto", new TableInfo.Column("monto", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Nullable, matching the CREATE statement, so a row with no payment time passes
        // validation.
        _columnsTributoPagado.put("fechaPagoMillis", new TableInfo.Column("fechaPagoMillis", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTributoPagado.put("pagado", new TableInfo.Column("pagado", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTributoPagado = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTributoPagado = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTributoPagado = new TableInfo("tributo_pagado", _columnsTributoPagado, _foreignKeysTributoPagado, _indicesTributoPagado);
        final TableInfo _existingTributoPagado = TableInfo.read(db, "tributo_pagado");
        if (!_infoTributoPagado.equals(_existingTributoPagado)) {
          return new RoomOpenHelper.ValidationResult(false, "tributo_pagado(com.zenlarix.librofiscal.db.TributoPagado).\n"
                  + " Expected:\n" + _infoTributoPagado + "\n"
                  + " Found:\n" + _existingTributoPagado);
        }
        // Eight columns are expected for gasto_deducible. Apart from id, mes and anio they are all
        // non-null REAL amounts.
        final HashMap<String, TableInfo.Column> _columnsGastoDeducible = new HashMap<String, TableInfo.Column>(8);
        _columnsGastoDeducible.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGastoDeducible.put("mes", new TableInfo.Column("mes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGastoDeducible.put("anio", new TableInfo.Column("anio", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGastoDeducible.put("contribucionRestauracion", new TableInfo.Column("contribucionRestauracion", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGastoDeducible.put("pagoArrendamiento", new TableInfo.Column("pagoArrendamiento", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGastoDeducible.put("importesExonerados", new TableInfo.Column("importesExonerados", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGastoDeducible.put("otrosMFP", new TableInfo.Column("otrosMFP", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGastoDeducible.put("bonificacionMFP", new TableInfo.Column("bonificacionMFP", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGastoDeducible = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGastoDeducible = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGastoDeducible = new TableInfo("gasto_deducible", _columnsGastoDeducible, _foreignKeysGastoDeducible, _indicesGastoDeducible);
        final TableInfo _existingGastoDeducible = TableInfo.read(db, "gasto_deducible");
        if (!_infoGastoDeducible.equals(_existingGastoDeducible)) {
          return new RoomOpenHelper.ValidationResult(false, "gasto_deducible(com.zenlarix.librofiscal.db.GastoDeducible).\n"
                  + " Expected:\n" + _infoGastoDeducible + "\n"
                  + " Found:\n" + _existingGastoDeducible);
        }
        // Eight columns are expected for vector_fiscal. rutaArchivoPdf is the only nullable one.
        final HashMap<String, TableInfo.Column> _columnsVectorFiscal = new HashMap<String, TableInfo.Column>(8);
        _columnsVectorFiscal.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVectorFiscal.put("fechaImportacionMillis", new TableInfo.Column("fechaImportacionMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVectorFiscal.put("anio", new TableInfo.Column("anio", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVectorFiscal.put("nit", new TableInfo.Column("nit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVectorFiscal.put("nombre", new TableInfo.Column("nombre", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVectorFiscal.put("codigoRC05", new TableInfo.Column("codigoRC05", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVectorFiscal.put("esReal", new TableInfo.Column("esReal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVectorFiscal.put("rutaArchivoPdf", new TableInfo.Column("rutaArchivoPdf", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVectorFiscal = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVectorFiscal = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVectorFiscal = new TableInfo("vector_fiscal", _columnsVectorFiscal, _foreignKeysVectorFiscal, _indicesVectorFiscal);
        final TableInfo _existingVectorFiscal = TableInfo.read(db, "vector_fiscal");
        if (!_infoVectorFiscal.equals(_existingVectorFiscal)) {
          // The message names the entity class VectorFiscalGuardado, which differs from the table
          // name, so searches for the class will not find it under vector_fiscal.
          return new RoomOpenHelper.ValidationResult(false, "vector_fiscal(com.zenlarix.librofiscal.db.VectorFiscalGuardado).\n"
                  + " Expected:\n" + _infoVectorFiscal + "\n"
                  + " Found:\n" + _existingVectorFiscal);
        }
        // Eight columns are expected for vector_fiscal_fila. fechaLimiteMillis is the only
        // nullable one.
        final HashMap<String, TableInfo.Column> _columnsVectorFiscalFila = new HashMap<String, TableInfo.Column>(8);
        _columnsVectorFiscalFila.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // vectorFiscalId is checked only as a non-null INTEGER. The empty foreign-key set two
        // lines down confirms that no link to vector_fiscal is declared.
        _columnsVectorFiscalFila.put("vectorFiscalId", new TableInfo.Column("vectorFiscalId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVectorFiscalFila.put("codigoBarrasRC04A", new TableInfo.Column("codigoBarrasRC04A", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVectorFiscalFila.put("importe", new TableInfo.Column("importe", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVectorFiscalFila.put("codigoTributo", new TableInfo.Column("codigoTributo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVectorFiscalFila.put("periodoTexto", new TableInfo.Column("periodoTexto", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVectorFiscalFila.put("fechaLimiteMillis", new TableInfo.Column("fechaLimiteMillis", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVectorFiscalFila.put("pagado", new TableInfo.Column("pagado", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVectorFiscalFila = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVectorFiscalFila = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVectorFiscalFila = new TableInfo("vector_fiscal_fila", _columnsVectorFiscalFila, _foreignKeysVectorFiscalFila, _indicesVectorFiscalFila);
        final TableInfo _existingVectorFiscalFila = TableInfo.read(db, "vector_fiscal_fila");
        if (!_infoVectorFiscalFila.equals(_existingVectorFiscalFila)) {
          return new RoomOpenHelper.ValidationResult(false, "vector_fiscal_fila(com.zenlarix.librofiscal.db.VectorFiscalFila).\n"
                  + " Expected:\n" + _infoVectorFiscalFila + "\n"
                  + " Found:\n" + _existingVectorFiscalFila);
        }
        // Only four columns are expected for trabajador, all NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsTrabajador = new HashMap<String, TableInfo.Column>(4);
        _columnsTrabajador.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrabajador.put("anio", new TableInfo.Column("anio", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrabajador.put("nombreCompleto", new TableInfo.Column("nombreCompleto", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrabajador.put("montoPagadoAnual", new TableInfo.Column("montoPagadoAnual", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrabajador = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrabajador = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTrabajador = new TableInfo("trabajador", _columnsTrabajador, _foreignKeysTrabajador, _indicesTrabajador);
        final TableInfo _existingTrabajador = TableInfo.read(db, "trabajador");
        if (!_infoTrabajador.equals(_existingTrabajador)) {
          return new RoomOpenHelper.ValidationResult(false, "trabajador(com.zenlarix.librofiscal.db.Trabajador).\n"
                  + " Expected:\n" + _infoTrabajador + "\n"
                  + " Found:\n" + _existingTrabajador);
        }
        // Five columns are expected for datos_dj08, and there is no id column.
        final HashMap<String, TableInfo.Column> _columnsDatosDJ08 = new HashMap<String, TableInfo.Column>(5);
        // anio sits at key position 1 here, because this table is keyed by year instead of by id.
        _columnsDatosDJ08.put("anio", new TableInfo.Column("anio", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDatosDJ08.put("recargoPorMora", new TableInfo.Column("recargoPorMora", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDatosDJ08.put("prontoPago", new TableInfo.Column("prontoPago", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDatosDJ08.put("pagoElectronico", new TableInfo.Column("pagoElectronico", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDatosDJ08.put("observaciones", new TableInfo.Column("observaciones", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDatosDJ08 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDatosDJ08 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDatosDJ08 = new TableInfo("datos_dj08", _columnsDatosDJ08, _foreignKeysDatosDJ08, _indicesDatosDJ08);
        final TableInfo _existingDatosDJ08 = TableInfo.read(db, "datos_dj08");
        if (!_infoDatosDJ08.equals(_existingDatosDJ08)) {
          return new RoomOpenHelper.ValidationResult(false, "datos_dj08(com.zenlarix.librofiscal.db.DatosDJ08).\n"
                  + " Expected:\n" + _infoDatosDJ08 + "\n"
                  + " Found:\n" + _existingDatosDJ08);
        }
        // Six columns are expected for recordatorio, all NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsRecordatorio = new HashMap<String, TableInfo.Column>(6);
        _columnsRecordatorio.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordatorio.put("titulo", new TableInfo.Column("titulo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordatorio.put("descripcion", new TableInfo.Column("descripcion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordatorio.put("fechaHoraMillis", new TableInfo.Column("fechaHoraMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordatorio.put("repetir", new TableInfo.Column("repetir", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecordatorio.put("activo", new TableInfo.Column("activo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecordatorio = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecordatorio = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecordatorio = new TableInfo("recordatorio", _columnsRecordatorio, _foreignKeysRecordatorio, _indicesRecordatorio);
        final TableInfo _existingRecordatorio = TableInfo.read(db, "recordatorio");
        if (!_infoRecordatorio.equals(_existingRecordatorio)) {
          return new RoomOpenHelper.ValidationResult(false, "recordatorio(com.zenlarix.librofiscal.db.Recordatorio).\n"
                  + " Expected:\n" + _infoRecordatorio + "\n"
                  + " Found:\n" + _existingRecordatorio);
        }
        // Five columns are expected for cuenta_tarjeta, all NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsCuentaTarjeta = new HashMap<String, TableInfo.Column>(5);
        _columnsCuentaTarjeta.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCuentaTarjeta.put("nombre", new TableInfo.Column("nombre", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCuentaTarjeta.put("tipo", new TableInfo.Column("tipo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCuentaTarjeta.put("saldoInicial", new TableInfo.Column("saldoInicial", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCuentaTarjeta.put("notas", new TableInfo.Column("notas", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCuentaTarjeta = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCuentaTarjeta = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCuentaTarjeta = new TableInfo("cuenta_tarjeta", _columnsCuentaTarjeta, _foreignKeysCuentaTarjeta, _indicesCuentaTarjeta);
        final TableInfo _existingCuentaTarjeta = TableInfo.read(db, "cuenta_tarjeta");
        if (!_infoCuentaTarjeta.equals(_existingCuentaTarjeta)) {
          return new RoomOpenHelper.ValidationResult(false, "cuenta_tarjeta(com.zenlarix.librofiscal.db.CuentaTarjeta).\n"
                  + " Expected:\n" + _infoCuentaTarjeta + "\n"
                  + " Found:\n" + _existingCuentaTarjeta);
        }
        // Six columns are expected for sms_detectado. montoSugerido is the only nullable one.
        final HashMap<String, TableInfo.Column> _columnsSmsDetectado = new HashMap<String, TableInfo.Column>(6);
        _columnsSmsDetectado.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmsDetectado.put("remitente", new TableInfo.Column("remitente", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmsDetectado.put("cuerpo", new TableInfo.Column("cuerpo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmsDetectado.put("montoSugerido", new TableInfo.Column("montoSugerido", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmsDetectado.put("fechaMillis", new TableInfo.Column("fechaMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmsDetectado.put("agregadoAlLibro", new TableInfo.Column("agregadoAlLibro", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSmsDetectado = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSmsDetectado = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSmsDetectado = new TableInfo("sms_detectado", _columnsSmsDetectado, _foreignKeysSmsDetectado, _indicesSmsDetectado);
        final TableInfo _existingSmsDetectado = TableInfo.read(db, "sms_detectado");
        if (!_infoSmsDetectado.equals(_existingSmsDetectado)) {
          return new RoomOpenHelper.ValidationResult(false, "sms_detectado(com.zenlarix.librofiscal.db.SmsDetectado).\n"
                  + " Expected:\n" + _infoSmsDetectado + "\n"
                  + " Found:\n" + _existingSmsDetectado);
        }
        // Reached only when all eleven tables matched, so the open can go on to onOpen.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0a579ef63cc949478365bb04400db440", "ca48b903562071af77c40a7b12a37488");
    // Packs the context, the database name and the callback above into the configuration that the
    // helper factory needs.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // Uses the factory held in the Room configuration, so a custom SQLite implementation set on
    // the builder is honoured here.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the tables that query observers can be notified about. Both maps are empty, because
  // there are no full-text shadow tables and no views.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These eleven names must match the tables in createAllTables. A table missing from this list
    // never triggers refreshes for queries that observe it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "contribuyente","movimiento","tributo_pagado","gasto_deducible","vector_fiscal","vector_fiscal_fila","trabajador","datos_dj08","recordatorio","cuenta_tarjeta","sms_detectado");
  }

  // Deletes every row from all eleven tables in one transaction, then compacts the file. The rows
  // in room_master_table are left alone.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless main-thread queries were allowed on the
    // builder.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Beginning through the database, not just the raw connection, keeps the tracker's
      // bookkeeping in step, so observers are told about the deletes.
      super.beginTransaction();
      // A plain DELETE does not reset the AUTOINCREMENT counters. If movimiento last used id 57,
      // the next insert after clearing gets id 58, not 1.
      _db.execSQL("DELETE FROM `contribuyente`");
      _db.execSQL("DELETE FROM `movimiento`");
      _db.execSQL("DELETE FROM `tributo_pagado`");
      _db.execSQL("DELETE FROM `gasto_deducible`");
      _db.execSQL("DELETE FROM `vector_fiscal`");
      _db.execSQL("DELETE FROM `vector_fiscal_fila`");
      _db.execSQL("DELETE FROM `trabajador`");
      _db.execSQL("DELETE FROM `datos_dj08`");
      _db.execSQL("DELETE FROM `recordatorio`");
      _db.execSQL("DELETE FROM `cuenta_tarjeta`");
      _db.execSQL("DELETE FROM `sms_detectado`");
      // Without this mark, endTransaction rolls back. A failure in any DELETE therefore leaves
      // every table as it was.
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a DELETE throws, so the transaction is always closed. The checkpoint and
      // VACUUM below then still run before the exception carries on.
      super.endTransaction();
      // A full checkpoint copies the write-ahead log into the main file before VACUUM, so the
      // removed rows do not linger in the log. The cursor is closed at once because only the side
      // effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it is skipped when an enclosing transaction from the
      // caller is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each of the ten DAO interfaces to the type converters its implementation declares it
  // needs. Room checks this map against the converters supplied to the database.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ContribuyenteDao.class, ContribuyenteDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MovimientoDao.class, MovimientoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TributoPagadoDao.class, TributoPagadoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GastoDeducibleDao.class, GastoDeducibleDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(VectorFiscalDao.class, VectorFiscalDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TrabajadorDao.class, TrabajadorDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DatosDJ08Dao.class, DatosDJ08Dao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RecordatorioDao.class, RecordatorioDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CuentaTarjetaDao.class, CuentaTarjetaDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SmsDetectadoDao.class, SmsDetectadoDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns an empty set, because no automatic migration in this database needs a spec class.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns an empty list, because no automatic migrations are declared. Moving an older file to
  // version 4 depends on whatever migrations or fallback the database builder is given.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Double-checked creation: the unlocked read is the fast path once the DAO exists. The second
  // null check under the lock stops two threads that both saw null from building two instances.
  // The return inside the lock hands back the one instance that was stored.
  @Override
  public ContribuyenteDao contribuyenteDao() {
    if (_contribuyenteDao != null) {
      return _contribuyenteDao;
    } else {
      synchronized(this) {
        if(_contribuyenteDao == null) {
          _contribuyenteDao = new ContribuyenteDao_Impl(this);
        }
        return _contribuyenteDao;
      }
    }
  }

  // Same double-checked creation as contribuyenteDao. The MovimientoDao_Impl built here is passed
  // this database.
  @Override
  public MovimientoDao movimientoDao() {
    if (_movimientoDao != null) {
      return _movimientoDao;
    } else {
      synchronized(this) {
        if(_movimientoDao == null) {
          _movimientoDao = new MovimientoDao_Impl(this);
        }
        return _movimientoDao;
      }
    }
  }

  // Same double-checked creation as contribuyenteDao, for TributoPagadoDao.
  @Override
  public TributoPagadoDao tributoPagadoDao() {
    if (_tributoPagadoDao != null) {
      return _tributoPagadoDao;
    } else {
      synchronized(this) {
        if(_tributoPagadoDao == null) {
          _tributoPagadoDao = new TributoPagadoDao_Impl(this);
        }
        return _tributoPagadoDao;
      }
    }
  }

  // Same double-checked creation as contribuyenteDao, for GastoDeducibleDao.
  @Override
  public GastoDeducibleDao gastoDeducibleDao() {
    if (_gastoDeducibleDao != null) {
      return _gastoDeducibleDao;
    } else {
      synchronized(this) {
        if(_gastoDeducibleDao == null) {
          _gastoDeducibleDao = new GastoDeducibleDao_Impl(this);
        }
        return _gastoDeducibleDao;
      }
    }
  }

  // Same double-checked creation as contribuyenteDao, for VectorFiscalDao.
  @Override
  public VectorFiscalDao vectorFiscalDao() {
    if (_vectorFiscalDao != null) {
      return _vectorFiscalDao;
    } else {
      synchronized(this) {
        if(_vectorFiscalDao == null) {
          _vectorFiscalDao = new VectorFiscalDao_Impl(this);
        }
        return _vectorFiscalDao;
      }
    }
  }

  // Same double-checked creation as contribuyenteDao, for TrabajadorDao.
  @Override
  public TrabajadorDao trabajadorDao() {
    if (_trabajadorDao != null) {
      return _trabajadorDao;
    } else {
      synchronized(this) {
        if(_trabajadorDao == null) {
          _trabajadorDao = new TrabajadorDao_Impl(this);
        }
        return _trabajadorDao;
      }
    }
  }

  // Same double-checked creation as contribuyenteDao, for DatosDJ08Dao.
  @Override
  public DatosDJ08Dao datosDJ08Dao() {
    if (_datosDJ08Dao != null) {
      return _datosDJ08Dao;
    } else {
      synchronized(this) {
        if(_datosDJ08Dao == null) {
          _datosDJ08Dao = new DatosDJ08Dao_Impl(this);
        }
        return _datosDJ08Dao;
      }
    }
  }

  // Same double-checked creation as contribuyenteDao, for RecordatorioDao.
  @Override
  public RecordatorioDao recordatorioDao() {
    if (_recordatorioDao != null) {
      return _recordatorioDao;
    } else {
      synchronized(this) {
        if(_recordatorioDao == null) {
          _recordatorioDao = new RecordatorioDao_Impl(this);
        }
        return _recordatorioDao;
      }
    }
  }

  // Same double-checked creation as contribuyenteDao, for CuentaTarjetaDao.
  @Override
  public CuentaTarjetaDao cuentaTarjetaDao() {
    if (_cuentaTarjetaDao != null) {
      return _cuentaTarjetaDao;
    } else {
      synchronized(this) {
        if(_cuentaTarjetaDao == null) {
          _cuentaTarjetaDao = new CuentaTarjetaDao_Impl(this);
        }
        return _cuentaTarjetaDao;
      }
    }
  }

  // Same double-checked creation as contribuyenteDao, for SmsDetectadoDao. All ten getters lock on
  // this same instance, so a first call to one can briefly wait on a first call to another.
  @Override
  public SmsDetectadoDao smsDetectadoDao() {
    if (_smsDetectadoDao != null) {
      return _smsDetectadoDao;
    } else {
      synchronized(this) {
        if(_smsDetectadoDao == null) {
          _smsDetectadoDao = new SmsDetectadoDao_Impl(this);
        }
        return _smsDetectadoDao;
      }
    }
  }
}
