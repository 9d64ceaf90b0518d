/*
 * A small stand-in for the native libApkPatchLibrary.so: it exports the JNI method
 * com.valrovan.sdk.so.PatchUtil.patch(String oldApk, String newApk, String patch) and hands the work
 * to Debian's bspatch (package bsdiff), run with posix_spawnp (no shell, so paths need no quoting).
 * Returns bspatch's exit status (0 = the new APK was written), or -1 when it could not run.
 * Built by .ci/run: gcc -shared -fPIC -I<jdk>/include -I<jdk>/include/linux -o libApkPatchLibrary.so
 */
#include <jni.h>
#include <spawn.h>
#include <sys/wait.h>

extern char **environ;

JNIEXPORT jint JNICALL Java_com_valrovan_sdk_so_PatchUtil_patch(JNIEnv *env, jclass cls,
		jstring oldApk, jstring newApk, jstring patch) {
	const char *o = (*env)->GetStringUTFChars(env, oldApk, NULL);
	const char *n = (*env)->GetStringUTFChars(env, newApk, NULL);
	const char *p = (*env)->GetStringUTFChars(env, patch, NULL);
	char *argv[] = {"bspatch", (char *) o, (char *) n, (char *) p, NULL};
	pid_t pid;
	int status = -1;
	if (posix_spawnp(&pid, "bspatch", NULL, NULL, argv, environ) == 0 && waitpid(pid, &status, 0) == pid) {
		status = WIFEXITED(status) ? WEXITSTATUS(status) : -1;
	} else {
		status = -1;
	}
	(*env)->ReleaseStringUTFChars(env, oldApk, o);
	(*env)->ReleaseStringUTFChars(env, newApk, n);
	(*env)->ReleaseStringUTFChars(env, patch, p);
	return status;
}
