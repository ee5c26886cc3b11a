// Stand-in for the Bukkit API: a flat YAML config, read and written by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration {
	
	private Map<Object, Object> values = new LinkedHashMap<>();
	
	/** An empty config when the file is missing or can't be read. */
	public static YamlConfiguration loadConfiguration(File file) {
		
		YamlConfiguration config = new YamlConfiguration();
		try {
			config.load(file);
		} catch (IOException | InvalidConfigurationException ex) {
			if(file.exists()) {
				ex.printStackTrace();
			}
		}
		return config;
	}
	
	public String getString(String path) {
		// A dotted path is one flat key here, while Bukkit walks nested sections.
		Object value = values.get(path);
		return value == null ? null : value.toString();
	}
	
	public void set(String path, Object value) {
		values.put(path, value);
	}
	
	public void save(File file) throws IOException {
		
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		// No parent folders are made here, unlike Bukkit, whose save creates them first.
		try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(values, writer);
		}
	}
	
	public void load(File file) throws IOException, InvalidConfigurationException {
		
		try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			Object data = new Yaml().load(reader);
			if(data != null && !(data instanceof Map)) {
				throw new InvalidConfigurationException("Top level is not a map");
			}
			values = data == null ? new LinkedHashMap<>() : new LinkedHashMap<>((Map<?, ?>) data);
		} catch (YAMLException ex) {
			throw new InvalidConfigurationException(ex.getMessage());
		}
	}
}
