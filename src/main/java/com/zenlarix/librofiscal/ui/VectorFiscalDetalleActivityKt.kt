@file:JvmName("VectorFiscalDetalleActivityKt")

package com.zenlarix.librofiscal.ui

import com.zenlarix.librofiscal.db.VectorFiscalFila

internal fun VectorFiscalFila.codigoBarrosRC04ASeguro(): String = codigoBarrasRC04A.ifBlank { "(no disponible)" }
