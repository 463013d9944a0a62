package ru.yandex.metrica.model.device;

import java.util.List;

/**
 * The counter's test devices under a top-level devices key.
 */
public class DevicesInfo {

    /**
     * No setter or constructor fills this list, so getDevices can return null.
     */
    private List<Device> devices;

    public List<Device> getDevices() {
        return devices;
    }
}
