#!/usr/bin/env bash
# Builds the plug-in and runs it in an Eclipse 4.26 IDE workbench made of Debian's bundles.
#   ./host.sh test    build, then run the tests inside the workbench (under Xvfb without a display)
#   ./host.sh start   build, then start the workbench with the plug-in installed, from the folder
#                     it is called in; install folder .host/ (its eclipse.ini kept), workspace .host/workspace
set -eu
here=$PWD
cd "$(dirname "$0")"
top=$PWD
P=$top/.platform

# Target platform: every real OSGi bundle in /usr/share/java, less Debian's SWT and bc jars
# (Maven Central's come from pom.xml), and JUnit with its manifest mended.
platform() {
	mkdir -p "$P/plugins"
	for j in /usr/share/java/*.jar; do
		[ -L "$j" ] && continue
		case "${j##*/}" in org.eclipse.swt-*|bc*|junit4*) continue;; esac
		unzip -p "$j" META-INF/MANIFEST.MF 2>/dev/null | grep -q '^Bundle-SymbolicName' && ln -sf "$j" "$P/plugins/"
	done
	if [ ! -f "$P/plugins/org.junit.jar" ]; then
		# Debian's junit4.jar breaks "1.3" over two lines with two spaces (read "1. 3") and says 4.12.
		rm -rf "$P/junit" && mkdir -p "$P/junit/META-INF" && cp /usr/share/java/junit4.jar "$P/plugins/org.junit.jar"
		unzip -p /usr/share/java/junit4.jar META-INF/MANIFEST.MF | perl -0pe 's/\r?\n  3"/3"/; s/Bundle-Version: 4.12/Bundle-Version: 4.13.2/' > "$P/junit/META-INF/MANIFEST.MF"
		(cd "$P/junit" && zip -q "$P/plugins/org.junit.jar" META-INF/MANIFEST.MF)
	fi
	cat > "$P/host.target" <<EOT
<?xml version="1.0" encoding="UTF-8"?><?pde version="3.8"?>
<target name="host"><locations><location path="$P" type="Directory"/></locations></target>
EOT
}

case "${1:-}" in
test)
	platform
	if [ -n "${DISPLAY:-}" ]; then mvn -B clean verify; else xvfb-run -a mvn -B clean verify; fi
	;;
start)
	platform
	mvn -B -q clean package -DskipTests
	H=$top/.host
	rm -rf "$H/plugins" "$H/configuration" && mkdir -p "$H/configuration"
	# The bundles Tycho resolved for the plug-in and the IDE application, less the framework.
	mvn -B -q dependency:copy-dependencies -DexcludeTransitive=true -DoutputDirectory="$H/plugins"
	rm -f "$H"/plugins/org.eclipse.osgi-*.jar && cp target/com.jalribex.language-*.jar "$H/plugins/"
	[ -f "$H/eclipse.ini" ] || printf -- '-vmargs\n-Duser.language=en\n' > "$H/eclipse.ini"
	{
		printf 'osgi.bundles='
		for j in "$H"/plugins/*.jar; do
			case "${j##*/}" in
			org.eclipse.equinox.common-*|org.apache.felix.scr-*|org.eclipse.equinox.event-*) s=@2:start;;
			org.eclipse.core.runtime-*) s=@start;;
			*) s=;;
			esac
			echo "reference:file:$j$s"
		done | paste -sd,
		echo "osgi.bundles.defaultStartLevel=4"
		echo "eclipse.application=org.eclipse.ui.ide.workbench"
		echo "osgi.framework=file:/usr/share/java/eclipse-osgi.jar"
	} > "$H/configuration/config.ini"
	cd "$here"
	# The native launcher's part: the -vmargs lines of eclipse.ini go to java, and exit code 23
	# (the workbench's restart) starts it again with the ini as it is then.
	while :; do
		mapfile -t vmargs < <(sed '0,/^-vmargs$/d; /^$/d' "$H/eclipse.ini")
		rc=0
		java "${vmargs[@]}" -jar /usr/share/java/equinox-launcher.jar -install "$H" -configuration "$H/configuration" \
			-data "$H/workspace" -launcher "$H/eclipse" -consoleLog -nosplash -clean || rc=$?
		[ "$rc" = 23 ] || exit "$rc"
	done
	;;
*)
	echo "usage: $0 test|start" >&2; exit 2
	;;
esac
