CREATE TABLE data_en (id INTEGER PRIMARY KEY, title TEXT, description TEXT, gif TEXT, image TEXT, unit TEXT);
INSERT INTO data_en VALUES (0, 'Push-ups', 'Keep your body straight from head to heels and lower your chest to the floor, then push back up.', 'push_ups.gif', 'ex_push_ups', 'rep');
INSERT INTO data_en VALUES (1, 'Plank', 'Rest on your forearms and toes with a straight body and hold the position.', 'plank.gif', 'ex_plank', 's');
INSERT INTO data_en VALUES (2, 'Tricep dips', 'Hands on a chair behind you, bend your elbows to lower your hips, then straighten your arms.', 'tricep_dips.gif', 'ex_tricep_dips', 'rep');

CREATE TABLE data_es (id INTEGER PRIMARY KEY, title TEXT, description TEXT, gif TEXT, image TEXT, unit TEXT);
INSERT INTO data_es VALUES (0, 'Flexiones', 'Mantén el cuerpo recto de la cabeza a los talones y baja el pecho hasta el suelo, luego empuja hacia arriba.', 'push_ups.gif', 'ex_push_ups', 'rep');
INSERT INTO data_es VALUES (1, 'Plancha', 'Apóyate en los antebrazos y las puntas de los pies con el cuerpo recto y mantén la posición.', 'plank.gif', 'ex_plank', 's');
INSERT INTO data_es VALUES (2, 'Fondos de tríceps', 'Con las manos en una silla detrás de ti, dobla los codos para bajar la cadera y luego estira los brazos.', 'tricep_dips.gif', 'ex_tricep_dips', 'rep');

CREATE TABLE data_pt (id INTEGER PRIMARY KEY, title TEXT, description TEXT, gif TEXT, image TEXT, unit TEXT);
INSERT INTO data_pt VALUES (0, 'Flexões', 'Mantenha o corpo reto da cabeça aos calcanhares e desça o peito até o chão, depois empurre para cima.', 'push_ups.gif', 'ex_push_ups', 'rep');
INSERT INTO data_pt VALUES (1, 'Prancha', 'Apoie-se nos antebraços e nas pontas dos pés com o corpo reto e mantenha a posição.', 'plank.gif', 'ex_plank', 's');
INSERT INTO data_pt VALUES (2, 'Mergulho de tríceps', 'Com as mãos numa cadeira atrás de você, dobre os cotovelos para baixar o quadril e depois estique os braços.', 'tricep_dips.gif', 'ex_tricep_dips', 'rep');
