import org.garvavo.*;

/**
 * Puts two producers on a tractor's tracks, plants a transition between them, attaches a filter
 * and prints what the library then reports.
 */
public class Compose {
  public static void main(String[] args) {
    // The factory must be started before any service is made. While it is closed, the factory
    // calls return null.
    mlt.mlt_factory_init(null);
    Profile profile = new Profile();
    Tractor tractor = new Tractor(profile);
    // Each producer is made with the tractor's profile, so its profile matches the tractor's.
    tractor.set_track(new Producer(mlt.mlt_factory_producer(tractor.get_profile(), "color", null)), 0);
    tractor.set_track(new Producer(mlt.mlt_factory_producer(tractor.get_profile(), "noise", null)), 1);
    tractor.plant_transition(new Transition(mlt.mlt_factory_transition(tractor.get_profile(), "mix", null)), 0, 1);
    tractor.attach(new Filter(mlt.mlt_factory_filter(tractor.get_profile(), "brightness", null)));

    System.out.println("tracks: " + tractor.count());
    for (int i = 0; i < tractor.count(); i++)
      System.out.println("track " + i + ": " + tractor.track(i).type());
    System.out.println("filters: " + tractor.filter_count());
    System.out.println("frame: " + (tractor.get_frame(0) != null));
    System.out.println("version: " + mlt.mlt_version_get_string());
    // After close, the factory's directory and global properties read null until another init.
    mlt.mlt_factory_close();
  }
}
