package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.milavel.coronawarriors.Helper.MusicPlayerService;
import com.milavel.coronawarriors.R;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Stand-in for the part that an Android device plays for the app and Robolectric (the host here)
 * does not: it starts Picasso's provider (no manifest merger runs), hands bindService the music
 * service's binder, tells the media player how long the raw sounds are, and lets Retrofit post its
 * callbacks on the main looper as it does on a device.
 */
public final class AndroidHost {

    private AndroidHost() {
    }

    /** Call inside the Robolectric sandbox before the first screen starts. */
    public static void setUp() {
        System.setProperty("java.vm.name", "Dalvik");
        Application app = RuntimeEnvironment.getApplication();
        String pkg = app.getPackageName();
        Robolectric.setupContentProvider(PicassoProvider.class, pkg + ".com.squareup.picasso");
        // Ten minutes: Robolectric schedules a looping player's next round twice per completion,
        // so short looped sounds double their pending events each round and hang a long advance.
        for (int sound : new int[]{R.raw.gamesound1, R.raw.tick, R.raw.pricewon, R.raw.losesound}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + pkg + "/" + sound),
                    new ShadowMediaPlayer.MediaInfo(600_000, 0));
        }
        Intent music = new Intent(app, MusicPlayerService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicPlayerService.class),
                Robolectric.setupService(MusicPlayerService.class).onBind(music));
    }
}
