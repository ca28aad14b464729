/*
 * Encodes a rollout assignment as four named fields through the Firebase encoders ObjectEncoder
 * interface, using one shared INSTANCE and field descriptors created once in the static block.
 */
package unnamed;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class RolloutVariantEncoder implements ObjectEncoder {
    public static final RolloutVariantEncoder INSTANCE;
    public static final FieldDescriptor parameterKeyField;
    public static final FieldDescriptor rolloutVariantField;
    public static final FieldDescriptor templateVersionField;
    public static final FieldDescriptor parameterValueField;

    static {
        // The descriptor names become the field keys in the encoded output, so renaming one
        // changes the encoded format.
        INSTANCE = new RolloutVariantEncoder();
        rolloutVariantField = FieldDescriptor.of("rolloutVariant");
        parameterKeyField = FieldDescriptor.of("parameterKey");
        parameterValueField = FieldDescriptor.of("parameterValue");
        templateVersionField = FieldDescriptor.of("templateVersion");
    }

    @Override
    public final void encode(Object object, Object object2) throws IOException {
        // The argument is cast to RolloutAssignmentImpl, so any other RolloutAssignment
        // implementation fails with ClassCastException.
        RolloutAssignment rolloutAssignment = (RolloutAssignment)object;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext)object2;
        // The rolloutId value is written under the name rolloutVariant, while the other three
        // field names match the properties they carry.
        objectEncoderContext.add(RolloutVariantEncoder.rolloutVariantField, ((RolloutAssignmentImpl) rolloutAssignment).rolloutId);
        objectEncoderContext.add(RolloutVariantEncoder.parameterKeyField, ((RolloutAssignmentImpl) rolloutAssignment).parameterKey);
        objectEncoderContext.add(RolloutVariantEncoder.parameterValueField, ((RolloutAssignmentImpl) rolloutAssignment).parameterValue);
        objectEncoderContext.add(RolloutVariantEncoder.templateVersionField, ((RolloutAssignmentImpl) rolloutAssignment).templateVersion);
    }
}
