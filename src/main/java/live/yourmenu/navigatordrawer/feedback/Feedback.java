/*
 * Plain data holder for one feedback message: an email, device info and a description, each with a
 * getter and setter and marked with Gson's @Expose.
 */
package live.yourmenu.navigatordrawer.feedback;

import com.google.gson.annotations.Expose;

public class Feedback {

    /**
     * Each field stays null on a new instance until its setter runs.
     */
    @Expose
    String email;
    @Expose
    String deviceInfo;
    @Expose
    String description;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
