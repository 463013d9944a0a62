package ru.yandex.metrica.model.device;

/**
 * One test device under a device key, in the request body and in the response.
 */
public class DeviceWrapper {

    /**
     * Whatever device is passed in, null included, is what getDevice returns.
     */
    private Device device;

    public DeviceWrapper(Device device) {
        this.device = device;
    }

    public Device getDevice() {
        return device;
    }
}
