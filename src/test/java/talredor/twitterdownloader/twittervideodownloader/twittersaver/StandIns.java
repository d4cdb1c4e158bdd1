package talredor.twitterdownloader.twittervideodownloader.twittersaver;

import java.io.File;

/**
 * Starts the server stand-ins on 127.0.0.1 (the site with the posts of stubs/data/posts, and the
 * bulletin) once per process, and points the app's clients at them through their system properties.
 */
public final class StandIns {

    private StandIns() {
    }

    public static synchronized void start() throws Exception {
        if (System.getProperty("twittersaver.site.url") == null) {
            System.setProperty("twittersaver.site.url", sitestub.SiteStub.start(new File("stubs/data/posts")));
        }
        if (System.getProperty("twittersaver.bulletin.url") == null) {
            System.setProperty("twittersaver.bulletin.url", sitestub.BulletinStub.start(new File("stubs/data/bulletin.json")));
        }
    }
}
