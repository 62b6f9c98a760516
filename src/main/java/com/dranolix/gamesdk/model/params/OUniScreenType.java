package com.dranolix.gamesdk.model.params;

/**
 * Screen types, as the app's zy_app_orientation string gives them.
 */
public class OUniScreenType {
    public static final int SCREEN_LAND = 1;
}
