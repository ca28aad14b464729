/*
 * Builds the polymorphic serializer for the sealed RefreshMode type. A SealedClassSerializer pairs
 * each of the four subclasses with the serializer at the same array position. The None singleton
 * gets a field-less ObjectSerializer, and each other subclass gets its companion's serializer.
 * Reordering one array without the other would pair a subclass with the wrong serializer; a new
 * serializer is built on each call.
 */
package com.mobile.monetization.ui.placement;

import java.lang.annotation.Annotation;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Reflection;
import kotlinx.serialization.SealedClassSerializer;
import kotlinx.serialization.internal.ObjectSerializer;
import kotlin.reflect.KClass;
import kotlinx.serialization.KSerializer;

public final class RefreshModeCompanion {
    public static final RefreshModeCompanion INSTANCE;

    @NotNull
    public final KSerializer serializer() {
        return new SealedClassSerializer("com.mobile.monetization.ui.placement.RefreshMode", Reflection.getOrCreateKotlinClass(RefreshMode.class), new KClass[]{Reflection.getOrCreateKotlinClass(RefreshMode.None.class), Reflection.getOrCreateKotlinClass(RefreshMode.RefreshOnAction.class), Reflection.getOrCreateKotlinClass(RefreshMode.RefreshOnInterval.class), Reflection.getOrCreateKotlinClass(RefreshMode.RefreshOnResume.class)}, new KSerializer[]{new ObjectSerializer("com.mobile.monetization.ui.placement.RefreshMode.None", RefreshMode.None.INSTANCE, new Annotation[0]), RefreshMode.RefreshOnAction.Companion.serializer(), RefreshMode.RefreshOnInterval.Companion.serializer(), RefreshMode.RefreshOnResume.Companion.serializer()}, new Annotation[0]);
    }

    static {
        RefreshModeCompanion companion = new RefreshModeCompanion();
        INSTANCE = companion;
    }
}
