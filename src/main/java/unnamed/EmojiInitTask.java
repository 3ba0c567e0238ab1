/*
 * Builds the font configuration for the request's context, hands the executor to its metadata
 * loader and starts loading through a callback adapter. Any throwable along the way, including a
 * missing configuration, is reported through callback.onLoadFailed, and the executor is then shut
 * down.
 */
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

public final class EmojiInitTask implements Runnable {
   public final FontEmojiConfig request;
   public final SupportUtil callback;
   public final ThreadPoolExecutor executor;

   public EmojiInitTask(FontEmojiConfig request, SupportUtil callback, ThreadPoolExecutor executor) {
      this.request = request;
      this.callback = callback;
      this.executor = executor;
   }

   @Override
   public final void run() {
      try {
         FontConfigResult fontResult = FontConfigs.createFontConfig(request.context);
         if (fontResult != null) {
            FontMetadataLoader emojiLoader = (FontMetadataLoader) fontResult.metadataLoader;
            // Assigned under the loader's own lock before load is called, so the executor is in
            // place when loading starts.
            synchronized(emojiLoader.lock) {
               emojiLoader.executor = executor;
            }

            ((MetadataLoader) fontResult.metadataLoader).load(new LoadCallbackAdapter(callback, executor));
         } else {
            throw new RuntimeException("EmojiCompat font provider not available on this device.");
         }
      } catch (Throwable e) {
         callback.onLoadFailed(e);
         executor.shutdown();
      }
   }
}
