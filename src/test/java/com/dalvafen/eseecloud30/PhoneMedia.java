package com.dalvafen.eseecloud30;

import static org.robolectric.Shadows.shadowOf;

import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * What the phone's media side does for the app and Robolectric does not: the surface of a shown
 * SurfaceView is created, and the player reads a video file's length from the file (the camera
 * stand-in's recordings, having no video, end with a line "<ms> ms").
 */
public final class PhoneMedia {
    private static final Set<SurfaceHolder> sCreated = Collections.newSetFromMap(new WeakHashMap<SurfaceHolder, Boolean>());

    private PhoneMedia() {
    }

    /** From now on the player takes a file's length from its "<ms> ms" line (a file without one does not play). */
    public static void install() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            try {
                Field path = DataSource.class.getDeclaredField("dataSource");
                path.setAccessible(true);
                int length = -1;
                try (BufferedReader in = new BufferedReader(new FileReader((String) path.get(source)))) {
                    for (String line; (line = in.readLine()) != null; ) {
                        if (line.matches("\\d+ ms")) length = Integer.parseInt(line.substring(0, line.length() - 3));
                    }
                }
                return length < 0 ? null : new ShadowMediaPlayer.MediaInfo(length, 0);
            } catch (IOException | ReflectiveOperationException e) {
                return null;
            }
        });
    }

    /** Creates the surface of each SurfaceView shown under root, once. */
    public static void showSurfaces(View root) {
        if (!root.isShown()) return;
        if (root instanceof SurfaceView) {
            ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) root).getFakeSurfaceHolder();
            if (sCreated.add(holder)) {
                for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
                    callback.surfaceCreated(holder);
                }
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) showSurfaces(((ViewGroup) root).getChildAt(i));
        }
    }
}
