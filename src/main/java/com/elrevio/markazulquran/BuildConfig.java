package com.elrevio.markazulquran;

/**
 * Build constants that the Android Gradle build would generate; this Maven build has no such step.
 * APPLICATION_ID is the manifest package, so APPLICATION_ID + ".provider" is the FileProvider
 * authority the manifest declares.
 */
public final class BuildConfig {

    public static final String APPLICATION_ID = "com.elrevio.markazulquran";

    private BuildConfig() {
    }
}
