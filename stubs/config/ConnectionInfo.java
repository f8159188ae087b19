// Stand-in for Play Core HSDP service internals (renamed package config).
package config;

public class ConnectionInfo {
    public int caseId;
}
