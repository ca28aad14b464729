/*
 * Holds the default MapEntryLite for a protobuf map with string keys and preferences Value
 * messages, using the default Value instance as the default value.
 */
package unnamed;

public abstract class ProtoMapEntries {
  public static final com.google.protobuf.MapEntryLite mapEntryDefault =
      com.google.protobuf.MapEntryLite.newDefaultInstance(
          com.google.protobuf.WireFormat.FieldType.STRING, "",
          com.google.protobuf.WireFormat.FieldType.MESSAGE, androidx.datastore.preferences.PreferencesProto.Value.getDefaultInstance());
}
