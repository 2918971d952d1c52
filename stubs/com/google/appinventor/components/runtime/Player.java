// Stand-in for the component runtime's Player: plays a sound asset with MediaPlayer until its screen is destroyed.
package com.google.appinventor.components.runtime;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;
import java.io.IOException;

public class Player implements Component {
  private final Form form;
  private String source = "";
  private MediaPlayer player;

  public Player(Form container) {
    form = container;
    container.onDestroy.add(() -> {
      if (player != null) {
        player.release();
        player = null;
      }
    });
  }

  @Override
  public HandlesEventDispatching getDispatchDelegate() {
    return form;
  }

  public String Source() {
    return source;
  }

  /** Loads the asset; one that cannot be played leaves the player silent. */
  public void Source(String path) {
    source = path;
    try (AssetFileDescriptor fd = form.getAssets().openFd(path)) {
      MediaPlayer loaded = new MediaPlayer();
      loaded.setDataSource(fd);
      loaded.prepare();
      player = loaded;
    } catch (IOException | RuntimeException e) {
      // Only logged here; the runtime's Player raises the screen's ErrorOccurred event instead.
      Log.w("Player", "cannot play " + path, e);
      player = null;
    }
  }

  public void Start() {
    if (player != null) {
      player.start();
    }
  }

  public boolean IsPlaying() {
    return player != null && player.isPlaying();
  }
}
