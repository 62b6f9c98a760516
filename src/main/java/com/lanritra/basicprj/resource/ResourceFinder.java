package com.lanritra.basicprj.resource;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Finds the csdk's layouts and views by resource name, so the csdk needs no R class of its own.
 */
public class ResourceFinder {
    private final Context context;

    private ResourceFinder(Context context) {
        this.context = context;
    }

    public static ResourceFinder getInstance(Context context) {
        return new ResourceFinder(context);
    }

    public View inflateLayout(String name) {
        return LayoutInflater.from(context).inflate(getId(name, "layout"), null);
    }

    public View findViewByName(View root, String name) {
        return root.findViewById(getId(name, "id"));
    }

    private int getId(String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
