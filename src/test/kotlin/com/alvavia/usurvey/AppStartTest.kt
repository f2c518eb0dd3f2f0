package com.alvavia.usurvey

import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun applicationBuildsTheDependencyGraph() {
        val app = RuntimeEnvironment.getApplication() as WifimanApplication
        assertSame(app, WifimanApplication.getInstance())
        assertSame(app, app.godKodein.direct.instance<Context>())
    }
}
