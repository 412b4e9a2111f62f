package com.norsazo;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.Field;

/**
 * The tests' application. The view model library keeps its factory, made with the first
 * application, for the life of the JVM; each test gets a new application, so the factory is
 * dropped to be made again with it.
 */
public class TestApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // The private field is looked up by name. If it is missing, the error is rethrown
            // unchecked so every test fails at startup.
            Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            factory.setAccessible(true);
            // The field is static, so the object argument is null. Clearing it makes the next
            // request build a factory for this application.
            factory.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
