package com.dranolix.gamesdk.model.params;

import com.pudding.juhe.bean.JHUserInfo;

/**
 * The logged-in user as the game sees it: the plug-in's user name and token.
 */
public class OUniUserInfo extends JHUserInfo {
}
