/*
 * Supplies the alerts template service and link connector; the application context implements it.
 */
package games.kapow;

import games.kapow.alerts.AlertsConnector;
import games.kapow.alerts.TemplateService;

public interface AlertsComponent {
    TemplateService templateService();
    AlertsConnector alertsConnector();
}
