/*
 * Builds the server's Spring context lazily and hands out its beans to callers outside Spring.
 * Settings are read once from obvatia.properties when the class loads. The data source bean runs
 * schema.sql against the pool before any other bean receives it.
 */
package obvatia.bl;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.sql.DataSource;

import org.h2.jdbcx.JdbcConnectionPool;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;

/**
 * Start of the server: one Spring context, made on first use, over the database that
 * obvatia.properties names (each setting overridable by a system property of the same name).
 */
@Configuration
@ComponentScan({"obvatia.bl", "obvatia.dal", "obvatia.rest", "obvatia.server", "obvatia.util"})
public class Main {

    private static final Properties PROPERTIES = new Properties();
    // Made by the first getBean call and kept for the life of the class; getBean is synchronized
    // so two threads cannot build two contexts.
    private static AnnotationConfigApplicationContext context;

    static {
        try (InputStream in = Main.class.getResourceAsStream("/obvatia.properties")) {
            PROPERTIES.load(in);
        } catch (IOException ex) {
            // Thrown from the static initializer, so the class fails to load and neither beans nor
            // settings can be had.
            throw new IllegalStateException("obvatia.properties cannot be read", ex);
        }
    }

    public static synchronized <T> T getBean(Class<T> type) {
        if (context == null)
            context = new AnnotationConfigApplicationContext(Main.class);
        return context.getBean(type);
    }

    public static String getProperty(String name) {
        // A system property of that name wins over the file's value, which serves only as the
        // default; null comes back when neither holds the name.
        return System.getProperty(name, PROPERTIES.getProperty(name));
    }

    @Bean
    public DataSource dataSource() {
        DataSource dataSource = JdbcConnectionPool.create(getProperty("obvatia.db.url"), getProperty("obvatia.db.user"), getProperty("obvatia.db.password"));
        // Runs schema.sql on the new pool before the data source is returned, so statements
        // through the JdbcTemplate find their tables; it runs each time the context makes this
        // bean.
        new ResourceDatabasePopulator(new ClassPathResource("schema.sql")).execute(dataSource);
        return dataSource;
    }

    @Bean
    public JdbcTemplate jdbcTemplate(DataSource dataSource) {
        // Spring passes in the dataSource bean above, so the template works on that same pool.
        return new JdbcTemplate(dataSource);
    }
}
