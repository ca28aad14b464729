// Stand-in for a protobuf-lite generated enum (dramerex.GenerationSource) whose range
// GenerationValidator checks: number 0 is SOURCE_UNSPECIFIED, 1 CLIENT_GENERATION.
package dramerex;

public enum GenerationSource {
    SOURCE_UNSPECIFIED,
    CLIENT_GENERATION
}
