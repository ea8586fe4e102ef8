package net.rim.blackberry.api.messagelist;

import net.rim.device.api.servicebook.ServiceRecord;
import net.rim.device.api.system.ApplicationDescriptor;

/**
 * This class defines the type of application folder integration used by a
 * media sync application. An application folder generally refers to a folder (
 * a tag in BlackBerry no longer supports labels ) that the application maintains for the
 * purpose of filing messages and tasks. An example is "Work" (in BlackBerry email), a folder/tag that work related messages are saved
 * to and listed in.
 * <p>
 * The application folder integration used by the application can be of two
 * types:
 * <ol>
 * <li>An option to list application folders in a virtual 'Work' (BlackBerry email)
 * folder that resides in the Messages list/home screen </li>
 * <li>An option to list application folders along with other user created
 * folders, each as individual entities in the home screen</li>
 * </ol>
 * <p>
 * If the application uses the first mechanism for integration, the
 * application should, during registration, specify a reference of its
 * <code>ServiceBook ServiceRecord</code> and an instance of <code>FolderConfiguration</code>
 * .The latter defines how incoming messages from mail servers are delivered to
 * the device.
 * <p>
 * If the application uses the second mechanism for integration, the
 * application should specify the application reference during registration,
 * along with the <code>FolderConfiguration</code> instance.
 * <p>
 * When the user taps on the virtual 'Work' (BlackBerry email) folder, or the folder
 * represented by the application, the device brings up the application's
 * (@link UiApplication) instance with the right folder (BlackBerry email) or tag view
 * context to allow viewing message or tag usage.
 * <p>
 * The application can tap on user action to view a message or read/create a
 * tag context, using the APIs defined in the <code>FolderListener</code>
 * interface.
 *
 */
public class ApplicationFolderIntegrationConfig {

    /**
     * Integration then has to be set through the setters. Message list integration needs a
     * ServiceRecord, given through setMessageListIntegration(true, record) or setServiceRecord.
     * Home Screen integration needs the ApplicationDescriptor from setUiApplication, which is
     * launched when the user taps the folder.
     */
    public ApplicationFolderIntegrationConfig() {
    }

    /**
     * Indicates whether message "List Integration" is enabled or not.
     * @param messageListIntegration message list integration can be enabled/disabled
     */
    public ApplicationFolderIntegrationConfig(boolean messageListIntegration) {
    }

    /**
     * The two flags pick the two integration types in the class comment. uiApplication belongs to
     * Home Screen integration, so it can be null when only message list integration is wanted.
     * That case still needs a ServiceRecord, which this constructor does not take: follow it with
     * setServiceRecord.
     */
    public ApplicationFolderIntegrationConfig(boolean messageListIntegration, boolean homeScreenIntegration, ApplicationDescriptor uiApplication) {
    }

    /**
     * Indicates whether message "List Integration" is enabled or not.
     * @return status of "List Integration"
     */
    public native boolean isMessageListIntegration();

    /**
     * Sets the message "List Integration" state.
     * @param enabled Set to enabled if you want message list integration enabled.
     */
    public native void setMessageListIntegration(boolean enabled);

    /**
     * Sets the message "List Integration" state.
     * @param enabled Set to enabled if you want message list integration enabled.
     * @param serviceRecord The ServiceBook service record associated with the
     * application to integrate with the 'Work' folder.
     */
    public native void setMessageListIntegration(boolean enabled, ServiceRecord serviceRecord);

    /**
     * Indicates whether Home Screen integration is enabled or not.
     * @return status of Home Screen integration
     */
    public native boolean isHomeScreenIntegration();

    /**
     * Sets the Home Screen integration state.
     * @param enabled Set to enabled if you want Home Screen integration
     * enabled.
     */
    public native void setHomeScreenIntegration(boolean enabled);

    /**
     * Retrieves the UI launcher application when the user taps on an
     * application folder
     * @return The UI launcher application when the user taps on an application
     * folder
     */
    public native ApplicationDescriptor getUiApplication();

    /**
     * Sets the UI launcher application when the user taps on an application
     * folder.
     * @param uiApplication The Ui application instance
     */
    public native void setUiApplication(ApplicationDescriptor uiApplication);

    /**
     * Retrieves the service record specified for integration.
     * @return The service record configured during integration.
     */
    public native ServiceRecord getServiceRecord();

    /**
     * Sets the service record for integration
     * @param serviceRecord The ServiceBook service record associated with the
     * application to integrate with the BlackBerry email 'Work' folder.
     */
    public native void setServiceRecord(ServiceRecord serviceRecord);

}
