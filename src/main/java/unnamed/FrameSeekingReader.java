/*
 * Reads FLAC audio carried in Ogg packets. readHeaders consumes the header packets in order: the
 * first builds the stream format, a later seek table packet rebuilds it and creates a seeker, and
 * the first audio frame ends header reading. preparePayload reports how many samples each audio
 * packet holds. reset with true clears the format and seeker so the next packet is parsed as a
 * first header again.
 */
package unnamed;

import com.google.android.exoplayer2.util.ParsableByteArray;

import java.util.Arrays;

public final class FrameSeekingReader extends OggStreamReader
{

    /**
     * Null until the first header packet arrives; readHeaders uses that null to recognise the
     * first packet.
     */
    public StreamFormat streamFormat;
    /**
     * Created only when a seek table packet is seen, so streams without one end header reading
     * with no seeker attached.
     */
    public MetadataSeeker seekMap;

    @Override
    public final long preparePayload(ParsableByteArray parsableByteArray) {
        byte[] data = parsableByteArray.getData();
        // 0xFF is the first byte of a FLAC frame sync code; any other first byte gives -1 and
        // leaves the position unchanged.
        if ((data[0] & 0xff) == 255) {
            int blockSizeKey = (data[2] & 0xff) >> 4;
            // Keys 6 and 7 store the block size at the end of the frame header, so the 4 fixed
            // header bytes and the UTF-8 coded frame number are skipped first to reach it.
            if (blockSizeKey == 6 || blockSizeKey == 7) {
                parsableByteArray.skipBytes(4);
                parsableByteArray.readUtf8EncodedLong();
            }
            int blockSize = com.google.android.exoplayer2.extractor.FlacFrameReader.readFrameBlockSizeSamplesFromKey(parsableByteArray, blockSizeKey);
            // Rewinds the array so the later reader sees the packet from its start.
            parsableByteArray.setPosition(0);
            return blockSize;
        }
        return -1L;
    }

    @Override
    public final boolean readHeaders(ParsableByteArray parsableByteArray, long position, SetupData holder) {
        byte[] data = parsableByteArray.getData();
        StreamFormat streamFormat = this.streamFormat;
        if (streamFormat == null) {
            // First packet: the stream info block follows a 9-byte header
            holder.value = (this.streamFormat = new StreamFormat(data, 17))
                    .buildFormat(Arrays.copyOfRange(data, 9, parsableByteArray.limit()), null);
            return true;
        }
        // With the top bit masked off, 3 is the seek table block type, e.g. 0x83 and 0x03 both
        // qualify.
        if ((data[0] & 0x7f) != 3) {
            // A first byte of 0xFF marks an audio frame, so headers are over and false stops
            // header reading.
            if (data[0] == -1) {
                MetadataSeeker metadataSeeker = this.seekMap;
                if (metadataSeeker != null) {
                    metadataSeeker.firstFrameOffset = position;
                    holder.extra = metadataSeeker;
                }
                ((com.google.android.exoplayer2.Format) holder.value).getClass();
                return false;
            }
            // Any other metadata block is skipped while header reading goes on.
            return true;
        }
        // Seek table block: rebuild the stream format with it
        com.google.android.exoplayer2.extractor.FlacStreamMetadata.SeekTable seekTable = com.google.android.exoplayer2.extractor.FlacMetadataReader.readSeekTableMetadataBlock(parsableByteArray);
        this.streamFormat = new StreamFormat(streamFormat.minBlockSizeSamples, streamFormat.maxBlockSizeSamples,
                streamFormat.minFrameSize, streamFormat.maxFrameSize, streamFormat.sampleRate, streamFormat.channels,
                streamFormat.bitsPerSample, streamFormat.totalSamples, seekTable, streamFormat.metadata);
        MetadataSeeker metadataSeeker2 = new MetadataSeeker();
        StreamFormat streamFormat2 = this.streamFormat;
        metadataSeeker2.streamMetadata = streamFormat2;
        metadataSeeker2.seekTable = seekTable;
        // -1 marks the first frame offset as unknown until the first audio frame sets it.
        metadataSeeker2.firstFrameOffset = -1L;
        metadataSeeker2.pendingSeekGranule = -1L;
        this.seekMap = metadataSeeker2;
        return true;
    }

    @Override
    public final void reset(boolean z) {
        super.reset(z);
        if (z) {
            this.streamFormat = null;
            this.seekMap = null;
        }
    }

}
