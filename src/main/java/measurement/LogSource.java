package measurement;

import com.google.android.gms.measurement.internal.MeasurementService;

// Where measurement messages go: the service whose log is written to.
public class LogSource {
    public final MeasurementService service;

    public LogSource(MeasurementService service) {
        this.service = service;
    }
}
