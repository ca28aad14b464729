package com.mobile.monetization.ui.placement;

import org.jetbrains.annotations.NotNull;

import unnamed.TypeSerializer;

public final class RefreshOnResumeCompanion {
    @NotNull
    public final TypeSerializer serializer() {
        // Returns the shared instance, so every caller gets the same descriptor.
        return RefreshOnResumeSerializer.INSTANCE;
    }
}
