/*
 * Draws a monthly bar chart of income and expense. actualizar stores the series and its largest
 * value, then asks for layout and a redraw. onDraw scales every bar against that shared maximum,
 * so the tallest value fills the usable height. onMeasure keeps the offered width and fixes the
 * height.
 */
package com.zenlarix.librofiscal.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.zenlarix.librofiscal.R

/**
 * Gráfico de barras propio (sin librerías externas): por cada mes muestra
 * una barra de ingreso y otra de gasto respecto al máximo absoluto.
 */
class GraficoBarras @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    private var datos: List<BarraGrafico> = emptyList()
    /**
     * Shared scale for every bar. It stays 1.0 until actualizar computes it from the data.
     */
    private var maximo = 1.0

    private val paintIngreso = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.lf_ingreso)
    }
    private val paintGasto = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.lf_gasto)
    }
    private val paintTexto = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.lf_text_dim)
        textSize = 26f
        textAlign = Paint.Align.CENTER
    }
    private val paintEje = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.argb(60, 255, 255, 255)
        strokeWidth = 2f
    }

    fun actualizar(nuevos: List<BarraGrafico>) {
        datos = nuevos
        // Como mínimo 1.0: evita dividir por cero en gráfico vacío
        maximo = (nuevos.maxOfOrNull { maxOf(it.ingreso, it.gasto) } ?: 0.0).coerceAtLeast(1.0)
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 220 dp in pixels, ignoring the height spec; for example, density 2.0 gives 440 px.
        val alto = (220 * resources.displayMetrics.density).toInt()
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), alto)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (datos.isEmpty()) return

        // Reserves the bottom 60 px for month labels, whose baseline sits at height - 12.
        val altoUtil = height - 60f
        val anchoSlot = width.toFloat() / datos.size
        // Each bar is 32% of its slot, capped at 40 px: width 1200 with 6 months gives slots of
        // 200, so 64 is cut to 40.
        val ancho = (anchoSlot * 0.32f).coerceAtMost(40f)

        // Eje base
        canvas.drawLine(0f, altoUtil, width.toFloat(), altoUtil, paintEje)

        datos.forEachIndexed { i, barra ->
            val centro = i * anchoSlot + anchoSlot / 2f
            // Barra ingreso (izquierda)
            val hIng = (barra.ingreso / maximo * altoUtil).toFloat()
            // The income bar ends 4 px left of the slot centre and the expense bar starts 4 px
            // right of it, leaving an 8 px gap.
            canvas.drawRect(
                centro - ancho - 4f, altoUtil - hIng,
                centro - 4f, altoUtil, paintIngreso
            )
            // Barra gasto (derecha)
            val hGas = (barra.gasto / maximo * altoUtil).toFloat()
            canvas.drawRect(
                centro + 4f, altoUtil - hGas,
                centro + ancho + 4f, altoUtil, paintGasto
            )
            // Etiqueta mes debajo
            canvas.drawText(barra.etiqueta, centro, height - 12f, paintTexto)
        }
    }
}
