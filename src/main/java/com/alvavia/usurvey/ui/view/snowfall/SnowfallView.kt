package com.alvavia.usurvey.ui.view.snowfall

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import java.util.Random

/**
 * Snowflakes falling from the top to the bottom of the view, each with its own speed and an alpha
 * between snowflakeAlphaMin and snowflakeAlphaMax. With fading, a flake clears as it falls; with
 * snowflakesAlreadyFalling, the first flakes start spread over the whole height instead of above it.
 */
class SnowfallView(
    context: Context,
    private val snowflakeDrawable: Bitmap,
    private val snowflakeAlphaMin: Int,
    private val snowflakeAlphaMax: Int,
    private val snowflakesFadingEnabled: Boolean,
    private val snowflakesAlreadyFalling: Boolean
) : View(context) {

    private class Snowflake(var x: Float, var y: Float, var speed: Float, var alpha: Int)

    private val random = Random()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var snowflakes: List<Snowflake> = emptyList()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        snowflakes = List(SNOWFLAKES) { Snowflake(0f, 0f, 0f, 0).also { reset(it, snowflakesAlreadyFalling) } }
    }

    private fun reset(snowflake: Snowflake, anywhere: Boolean) {
        snowflake.x = random.nextFloat() * width
        snowflake.y = if (anywhere) random.nextFloat() * height else -snowflakeDrawable.height.toFloat()
        snowflake.speed = SPEED_MIN + random.nextFloat() * (SPEED_MAX - SPEED_MIN)
        snowflake.alpha = snowflakeAlphaMin + random.nextInt(snowflakeAlphaMax - snowflakeAlphaMin + 1)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (snowflake in snowflakes) {
            paint.alpha = if (snowflakesFadingEnabled) {
                (snowflake.alpha * (1f - snowflake.y.coerceAtLeast(0f) / height)).toInt().coerceIn(0, 255)
            } else {
                snowflake.alpha
            }
            canvas.drawBitmap(snowflakeDrawable, snowflake.x, snowflake.y, paint)
            snowflake.y += snowflake.speed
            if (snowflake.y > height) reset(snowflake, false)
        }
        if (isAttachedToWindow) postInvalidateOnAnimation()
    }

    private companion object {
        const val SNOWFLAKES = 60
        const val SPEED_MIN = 2f
        const val SPEED_MAX = 8f
    }
}
