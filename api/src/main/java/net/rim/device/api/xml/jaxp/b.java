package net.rim.device.api.xml.jaxp;

public class b {
}
