/*
 * Application subclass that adds nothing to the game SDK's OUniApplication base.
 */
package com.dranolix.supersdkdemo;

import com.dranolix.gamesdk.api.OUniApplication;

public class Application extends OUniApplication {

}
