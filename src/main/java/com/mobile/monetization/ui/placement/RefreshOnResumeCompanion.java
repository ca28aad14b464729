/*
 * Returns the serializer from RefreshMode.RefreshOnResume.Companion, so both entry points give the
 * same one.
 */
package com.mobile.monetization.ui.placement;

import org.jetbrains.annotations.NotNull;

import kotlinx.serialization.KSerializer;

public final class RefreshOnResumeCompanion {
    @NotNull
    public final KSerializer serializer() {
        return RefreshMode.RefreshOnResume.Companion.serializer();
    }
}
