/*
 * Exposes a byte array, wrapped in a DataHolder at construction, as a readable data source. open
 * sets a cursor from the spec's position and length, read copies forward from that cursor, and
 * close ends the transfer; data is only set in open, so open must come before read.
 */
package unnamed;

import android.net.Uri;

public final class ByteArrayDataSource extends AbstractDataSource {
   public final DataHolder holder;
   public Uri uri;
   public byte[] data;
   public int readPosition;
   public int bytesRemaining;
   public boolean opened;

   public ByteArrayDataSource(byte[] bytes) {
      super(false);
      this.holder = new DataHolder(bytes, 22);
      SupportUtil.checkArgument(bytes.length > 0);
   }

   @Override
   public final long open(SourceSpec dataSpec) throws SourceReadException {
      onTransferInitializing(dataSpec);
      this.uri = dataSpec.uri;
      this.data = (byte[])this.holder.value;
      long position = dataSpec.position;
      int dataOffset = (int)position;
      int length = this.data.length;
      // A position equal to the array length is allowed and leaves zero bytes, so the first read
      // returns -1; a larger position throws.
      if (position <= length) {
         this.readPosition = dataOffset;
         int remaining = length - dataOffset;
         this.bytesRemaining = remaining;
         long requestedLength = dataSpec.length;
         // -1 means no length limit; otherwise the count is capped, e.g. 10 bytes at position 4
         // leave 6 with -1 but 3 with a requested length of 3.
         if (requestedLength != -1L) {
            this.bytesRemaining = (int)Math.min(remaining, requestedLength);
         }

         this.opened = true;
         onTransferStarted(dataSpec);
         return requestedLength != -1L ? requestedLength : this.bytesRemaining;
      } else {
         throw new SourceReadException();
      }
   }

   @Override
   public final int read(byte[] buffer, int offset, int readLength) {
      if (readLength == 0) {
         return 0;
      } else {
         int remaining = this.bytesRemaining;
         if (remaining == 0) {
            // -1 marks the end of data; e.g. with 6 bytes left, reads of 4 return 4, then 2, then
            // -1.
            return -1;
         } else {
            int count = Math.min(readLength, remaining);
            byte[] source = this.data;
            SupportUtil.checkNotNull(source);
            System.arraycopy(source, this.readPosition, buffer, offset, count);
            this.readPosition += count;
            this.bytesRemaining -= count;
            onBytesTransferred(count);
            return count;
         }
      }
   }

   @Override
   public final Uri getUri() {
      return this.uri;
   }

   @Override
   public final void close() {
      // onTransferEnded fires only after a successful open, while uri and data are cleared on
      // every call.
      if (this.opened) {
         this.opened = false;
         onTransferEnded();
      }

      this.uri = null;
      this.data = null;
   }
}
