package com.google.firebase.crashlytics.internal.model;

/**
 * Stand-in for Firebase Crashlytics' report model CrashlyticsReport (served only from Google's Maven
 * repository): only the build-id mapping of an application exit and its builder, which the app calls.
 */
public abstract class CrashlyticsReport {

    public abstract static class ApplicationExitInfo {

        /** Build id of one native library for one CPU architecture. */
        public static final class BuildIdMappingForArch {
            private final String arch;
            private final String libraryName;
            private final String buildId;

            private BuildIdMappingForArch(String arch, String libraryName, String buildId) {
                this.arch = arch;
                this.libraryName = libraryName;
                this.buildId = buildId;
            }

            public static Builder builder() {
                return new Builder();
            }

            public static final class Builder {
                private String arch;
                private String libraryName;
                private String buildId;

                public Builder setArch(String arch) {
                    this.arch = arch;
                    return this;
                }

                public Builder setLibraryName(String libraryName) {
                    this.libraryName = libraryName;
                    return this;
                }

                public Builder setBuildId(String buildId) {
                    this.buildId = buildId;
                    return this;
                }

                public BuildIdMappingForArch build() {
                    return new BuildIdMappingForArch(arch, libraryName, buildId);
                }
            }
        }
    }
}
