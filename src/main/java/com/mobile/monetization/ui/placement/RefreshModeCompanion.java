package com.mobile.monetization.ui.placement;

import java.lang.annotation.Annotation;

import org.jetbrains.annotations.NotNull;

import unnamed.ClassRefs;
import unnamed.SealedSerializer;
import unnamed.SingletonSerializer;
import unnamed.TypeRef;
import unnamed.TypeSerializer;

public final class RefreshModeCompanion {
    public static final RefreshModeCompanion INSTANCE;

    @NotNull
    public final TypeSerializer serializer() {
        // The subtype array and the serializer array are matched by position. A new RefreshMode
        // subtype needs an entry at the same index in both. None is a single instance, so it uses
        // SingletonSerializer.
        return new SealedSerializer(ClassRefs.of(RefreshMode.class), new TypeRef[]{ClassRefs.of(RefreshMode.None.class), ClassRefs.of(RefreshMode.RefreshOnAction.class), ClassRefs.of(RefreshMode.RefreshOnInterval.class), ClassRefs.of(RefreshMode.RefreshOnResume.class)}, new TypeSerializer[]{new SingletonSerializer(RefreshMode.None.INSTANCE, new Annotation[0]), RefreshOnActionSerializer.INSTANCE, RefreshOnIntervalSerializer.INSTANCE, RefreshOnResumeSerializer.INSTANCE}, new Annotation[0]);
    }

    static {
        // Created once when the class is initialized.
        RefreshModeCompanion companion = new RefreshModeCompanion();
        INSTANCE = companion;
    }
}
