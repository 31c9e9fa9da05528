package com.jalbedor.admin.kichenrecipes;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import mealdb.MealServer;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Runs the app against the stand-in meal server in stubs/. */
@RunWith(RobolectricTestRunner.class)
public abstract class StandIn {
    @BeforeClass
    public static void startStandIn() throws Exception {
        MealServer.start();
    }

    /** Lets the main looper run, delivering the server's answers, until done holds (5 s at most). */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the stand-in's answer did not arrive", done.getAsBoolean());
    }
}
