package app.location;

import java.util.NoSuchElementException;

class ByteIterator extends ByteString.AbstractByteIterator {
   final ByteString source;
   private int position = 0;
   private final int size;

   ByteIterator(ByteString source) {
      this.source = source;
      this.size = source.size();
   }

   public byte nextByte() {
      int current = this.position;
      if(current >= this.size) {
         throw new NoSuchElementException();
      } else {
         this.position = current + 1;
         return this.source.byteAt(current);
      }
   }

   @Override
   public boolean hasNext() {
      return this.position < this.size;
   }
}
