// Stand-in for the device's Window Extensions API (androidx.window.extensions, provided by the OEM
// at run time, never bundled): only the type that AppUtils.loadEmbeddingExtension names.
package androidx.window.extensions.embedding;

/**
 * This interface is empty here, unlike the Window Extensions interface, which declares the
 * embedding calls such as setEmbeddingRules.
 */
public interface ActivityEmbeddingComponent {
}
