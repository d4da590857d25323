/*
 * Plays one of two roles, chosen by the constructor, and keeps either in the single factories
 * field. As a MessageInfoSource it asks the sources in its array in order and answers from the
 * first that supports the type. As a writer helper it wraps a CodedWriter and writes nested
 * messages as groups or length-delimited fields. Each method casts factories to the form it needs.
 */
package app.message;

import app.proto.SerializationException;

import java.nio.charset.Charset;

public final class CompositeMessageFactory implements MessageInfoSource {
  public static final GeneratedFactory DEFAULT_FACTORY = new GeneratedFactory(4);

  public final Object factories;

  public CompositeMessageFactory(MessageInfoSource... messageInfoFactories) {
    this.factories = messageInfoFactories;
  }

  public CompositeMessageFactory() {
    SchemaRegistry registry = SchemaRegistry.INSTANCE;
    CompositeMessageFactory factory = new CompositeMessageFactory(GeneratedFactory.DEFAULT, DEFAULT_FACTORY);
    Charset charset = TextEncoding.CHARSET;
    this.factories = factory;
  }
  public CompositeMessageFactory(CodedWriter codedOutputStream) {
    Charset charset = TextEncoding.CHARSET;
    // Points the writer back at this object, so the schema.writeTo calls below write through this
    // helper.
    codedOutputStream.writer = this;
    this.factories = codedOutputStream;
  }

  @Override
  public final MessageSchemaInfo messageInfoFor(Class messageType) {
      // Only indexes 0 and 1 are checked, so the array must hold at least two sources.
      for (int i = 0; i < 2; i++) {
        MessageInfoSource messageInfoFactory = (((MessageInfoSource[]) this.factories)[i]);
        if (messageInfoFactory.isSupported(messageType)) {
          return messageInfoFactory.messageInfoFor(messageType);
        }
      }
      throw new UnsupportedOperationException(
          "No factory is available for message type: ".concat(messageType.getName()));
  }

  @Override
  public final boolean isSupported(Class messageType) {
      for (int i = 0; i < 2; i++) {
        if (((MessageInfoSource[]) this.factories)[i].isSupported(messageType)) {
          return true;
        }
      }
      return false;
  }

  public final void writeGroup(int i, Object o, MessageSchema schema) throws SerializationException {
    MessageModel message = (MessageModel) o;
    CodedWriter output = (CodedWriter) this.factories;
    // Wire type 3 opens the group and wire type 4 closes it, both under field number i.
    output.writeTag(i, 3);
    schema.writeTo(message, output.writer);
    output.writeTag(i, 4);
  }

  public final void writeLengthDelimited(int i, Object o, MessageSchema schema) throws SerializationException {
    MessageModel message = (MessageModel) o;
    CodedWriter output = (CodedWriter) this.factories;
    // The tag is the field number shifted left three bits, combined with wire type 2; for example,
    // field 5 gives 42.
    output.writeUInt32NoTag((i << 3) | 2);
    // The length prefix is written before the body, so the message size is computed first with the
    // same schema.
    output.writeUInt32NoTag(message.sizeFor(schema));
    schema.writeTo(message, output.writer);
  }
}
