package com.zenlarix.librofiscal.ui

import com.zenlarix.librofiscal.db.CuentaTarjeta

/** Cuenta junto con su saldo actual. */
data class CuentaConSaldo(
    val cuenta: CuentaTarjeta,
    val saldoActual: Double
)
