/*
 * Declares seeking, storing a long at an index, and reading a length from a DataSource that may
 * throw six checked exceptions.
 */
package ads.mediation;

import java.io.EOFException;

public interface ChunkHandler {
    void seekTo(long position);

    void writeChunk(int index, long value);

    boolean readChunk(DataSource source, long length) throws EOFException, BufferException,
            ManifestParseException, ConnectionTimeoutException, EncodingException,
            ResourceException;
}
