package city.village.admin.cityvillage.bean;

/**
 * EventBus event posted when a specification option is tapped: the option's text.
 */
public class Event_norms {
    private String norms_text;

    public Event_norms(String norms_text) {
        this.norms_text = norms_text;
    }

    public String getNorms_text() {
        return norms_text;
    }
}
